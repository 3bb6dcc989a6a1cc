/*
 * Pairs a user id, fixed at construction, with a token and its expiry, both replaceable through
 * setters; the expiry is kept as plain text and is never parsed or checked here.
 */
package com.welrora.xzwy.room.entity;

public final class ScoreTokenEntity {

    private final String userId;

    private String token;

    private String expired;

    public ScoreTokenEntity(String userId, String token, String expired) {
        this.userId = userId;
        this.token = token;
        this.expired = expired;
    }

    public final String getExpired() {
        return this.expired;
    }

    public final String getToken() {
        return this.token;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final void setExpired(String expired) {
        this.expired = expired;
    }

    public final void setToken(String token) {
        this.token = token;
    }
}
