/*
 * Carries the single id returned after a commit. equals and hashCode rest on that id alone.
 */
package com.welrora.xzwy.mvvm.model

/**
 * 数据从服务器评分返回
 */
data class CommitResultBean(
        val id: String//服务端提交并评分后的唯一 ID
) {
    override fun toString(): String {
        return "CommitResultBean(id=$id)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommitResultBean) return false

        if (id != other.id) return false

        return true
    }

    /**
     * Matches equals, so equal ids give equal hashes.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }
}
