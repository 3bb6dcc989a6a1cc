/*
 * Mutable pair of an integer id and a name, with a getter and setter for each and no validation of
 * either value.
 */
package com.welrora.xzwy.room.entity;

public final class StandardWordEntity {

    private int id;

    private String name;

    public StandardWordEntity(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public final int getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setName(String name) {
        this.name = name;
    }
}
