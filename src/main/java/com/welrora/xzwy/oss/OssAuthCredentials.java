/*
 * Plain mutable holder for a set of storage credentials: key id, secret, security token, expiry,
 * bucket name and a nested group of path strings. It does no parsing or checks, and every field
 * stays null until its setter is called. The getters return exactly what was last set.
 */
package com.welrora.xzwy.oss;

public final class OssAuthCredentials {
    private String accessKeyId;
    private String accessKeySecret;
    private String bucketName;
    /**
     * Kept as the raw string it was set with; nothing here parses or compares it, so any expiry
     * check must happen elsewhere.
     */
    private String expiration;
    /**
     * Null until setOsspath is called, so callers must check it before reading any path from it.
     */
    private OssPath osspath;
    private String securityToken;

    /**
     * Nested holder for eight path strings, all null until set; it has no defaults and no checks
     * on format.
     */
    public static final class OssPath {
        private String aiFilesPath;
        private String gridImgPath;
        private String gridPointsPath;
        private String portraitImgPath;
        private String standardPointsPath;
        private String standardPointsTsdPath;
        private String workImgPath;
        private String workPointsPath;

        public final String getAiFilesPath() {
            return this.aiFilesPath;
        }

        public final String getGridImgPath() {
            return this.gridImgPath;
        }

        public final String getGridPointsPath() {
            return this.gridPointsPath;
        }

        public final String getPortraitImgPath() {
            return this.portraitImgPath;
        }

        public final String getStandardPointsPath() {
            return this.standardPointsPath;
        }

        public final String getStandardPointsTsdPath() {
            return this.standardPointsTsdPath;
        }

        public final String getWorkImgPath() {
            return this.workImgPath;
        }

        public final String getWorkPointsPath() {
            return this.workPointsPath;
        }

        public final void setAiFilesPath(String aiFilesPath) {
            this.aiFilesPath = aiFilesPath;
        }

        public final void setGridImgPath(String gridImgPath) {
            this.gridImgPath = gridImgPath;
        }

        public final void setGridPointsPath(String gridPointsPath) {
            this.gridPointsPath = gridPointsPath;
        }

        public final void setPortraitImgPath(String portraitImgPath) {
            this.portraitImgPath = portraitImgPath;
        }

        public final void setStandardPointsPath(String standardPointsPath) {
            this.standardPointsPath = standardPointsPath;
        }

        public final void setStandardPointsTsdPath(String standardPointsTsdPath) {
            this.standardPointsTsdPath = standardPointsTsdPath;
        }

        public final void setWorkImgPath(String workImgPath) {
            this.workImgPath = workImgPath;
        }

        public final void setWorkPointsPath(String workPointsPath) {
            this.workPointsPath = workPointsPath;
        }
    }

    public final String getAccessKeyId() {
        return this.accessKeyId;
    }

    public final String getAccessKeySecret() {
        return this.accessKeySecret;
    }

    public final String getBucketName() {
        return this.bucketName;
    }

    public final String getExpiration() {
        return this.expiration;
    }

    /**
     * Returns the stored instance itself, so setters called on the result change the paths seen
     * through this object too.
     */
    public final OssPath getOsspath() {
        return this.osspath;
    }

    public final String getSecurityToken() {
        return this.securityToken;
    }

    public final void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public final void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public final void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public final void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    /**
     * Stores the given reference as is, which may be null; later changes to that OssPath show
     * through getOsspath.
     */
    public final void setOsspath(OssPath ossPath) {
        this.osspath = ossPath;
    }

    public final void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }
}
