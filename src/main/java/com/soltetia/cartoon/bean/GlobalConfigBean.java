/*
 * Groups app-wide settings into one serializable holder: the outer bean keeps one reference each
 * to a GlobalConfig, an AdConfigBean and four nested sections for pay, opinion, game and log
 * settings. Each value is a plain get/set pair with no checks. Nothing is computed or validated,
 * so a section that was never set reads as null and an int setting that was never set reads as 0.
 * Callers must null-check a section before reading from it. The nested classes are static, so each
 * can be built and serialized on its own without an outer instance.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class shape;
 * adding, removing or retyping a field changes it and stops copies serialized earlier from being
 * read back.
 */
public class GlobalConfigBean implements Serializable {
    /**
     * Serializing this bean writes every non-null object held here, so the GlobalConfig and
     * AdConfigBean instances must be Serializable as well, or writing throws
     * NotSerializableException.
     */
    private GlobalConfig globalConfig;
    private GlobalConfigBean.MangaPayConfig mangaPayConfig;
    private GlobalConfigBean.OpinionConfig opinionConfig;
    private GlobalConfigBean.GameConfig gameConfig;
    private GlobalConfigBean.LogConfig logConfig;
    private AdConfigBean adConfig;

    public GlobalConfig getGlobalConfig() {
        return globalConfig;
    }

    public void setGlobalConfig(GlobalConfig globalConfig) {
        this.globalConfig = globalConfig;
    }

    public GlobalConfigBean.MangaPayConfig getMangaPayConfig() {
        return mangaPayConfig;
    }

    public void setMangaPayConfig(GlobalConfigBean.MangaPayConfig mangaPayConfig) {
        this.mangaPayConfig = mangaPayConfig;
    }

    public GlobalConfigBean.OpinionConfig getOpinionConfig() {
        return opinionConfig;
    }

    public void setOpinionConfig(GlobalConfigBean.OpinionConfig opinionConfig) {
        this.opinionConfig = opinionConfig;
    }

    public GlobalConfigBean.GameConfig getGameConfig() {
        return gameConfig;
    }

    public void setGameConfig(GlobalConfigBean.GameConfig gameConfig) {
        this.gameConfig = gameConfig;
    }

    public GlobalConfigBean.LogConfig getLogConfig() {
        return logConfig;
    }

    public void setLogConfig(GlobalConfigBean.LogConfig logConfig) {
        this.logConfig = logConfig;
    }

    public AdConfigBean getAdConfig() {
        return adConfig;
    }

    public void setAdConfig(AdConfigBean adConfig) {
        this.adConfig = adConfig;
    }


    /**
     * Holds two int settings and one URL string; the setters apply no range check, so the ints
     * take any value and the string may be null.
     */
    public static class GameConfig implements Serializable {
        private int enableMyGameCenter;
        private int enableMyGrowthRecord;
        private String gameCenterUrl;

        public int getEnableMyGameCenter() {
            return enableMyGameCenter;
        }

        public void setEnableMyGameCenter(int enableMyGameCenter) {
            this.enableMyGameCenter = enableMyGameCenter;
        }

        public int getEnableMyGrowthRecord() {
            return enableMyGrowthRecord;
        }

        public void setEnableMyGrowthRecord(int enableMyGrowthRecord) {
            this.enableMyGrowthRecord = enableMyGrowthRecord;
        }

        public String getGameCenterUrl() {
            return gameCenterUrl;
        }

        public void setGameCenterUrl(String gameCenterUrl) {
            this.gameCenterUrl = gameCenterUrl;
        }
    }

    /**
     * Both fields are primitive ints, so an instance that was never filled reads 0 for each, and
     * an unset value cannot be told apart from an explicit 0.
     */
    public static class LogConfig implements Serializable {
        private int enableAdLog;
        private int enableLog;

        public int getEnableAdLog() {
            return enableAdLog;
        }

        public void setEnableAdLog(int enableAdLog) {
            this.enableAdLog = enableAdLog;
        }

        public int getEnableLog() {
            return enableLog;
        }

        public void setEnableLog(int enableLog) {
            this.enableLog = enableLog;
        }
    }

    /**
     * Mixes int settings with string settings; the strings default to null and nothing fills them
     * in, so a caller reading the action, icon or package name must handle null before using them.
     */
    public static class MangaPayConfig implements Serializable {
        private int enableAutoPayPrompt;
        private String googlePluginAction;
        private int googlePluginFromStore;
        private String googlePluginIcon;
        private String googlePluginPackageName;
        private int isUseGooglePlugin;

        public int getEnableAutoPayPrompt() {
            return enableAutoPayPrompt;
        }

        public void setEnableAutoPayPrompt(int enableAutoPayPrompt) {
            this.enableAutoPayPrompt = enableAutoPayPrompt;
        }

        public String getGooglePluginAction() {
            return googlePluginAction;
        }

        public void setGooglePluginAction(String googlePluginAction) {
            this.googlePluginAction = googlePluginAction;
        }

        public int getGooglePluginFromStore() {
            return googlePluginFromStore;
        }

        public void setGooglePluginFromStore(int googlePluginFromStore) {
            this.googlePluginFromStore = googlePluginFromStore;
        }

        public String getGooglePluginIcon() {
            return googlePluginIcon;
        }

        public void setGooglePluginIcon(String googlePluginIcon) {
            this.googlePluginIcon = googlePluginIcon;
        }

        public String getGooglePluginPackageName() {
            return googlePluginPackageName;
        }

        public void setGooglePluginPackageName(String googlePluginPackageName) {
            this.googlePluginPackageName = googlePluginPackageName;
        }

        /**
         * Named get plus the field name because the field is an int rather than a boolean;
         * JavaBeans introspection therefore reports the property as isUseGooglePlugin.
         */
        public int getIsUseGooglePlugin() {
            return isUseGooglePlugin;
        }

        public void setIsUseGooglePlugin(int isUseGooglePlugin) {
            this.isUseGooglePlugin = isUseGooglePlugin;
        }
    }

    /**
     * JavaBeans introspection turns getH5PageUrl into the property h5PageUrl: the second character
     * 5 is not upper case, so only the leading H is lowered, which matches the field name.
     */
    public static class OpinionConfig implements Serializable {
        private String h5PageUrl;
        private int isH5PageReady;

        public String getH5PageUrl() {
            return h5PageUrl;
        }

        public void setH5PageUrl(String h5PageUrl) {
            this.h5PageUrl = h5PageUrl;
        }

        public int getIsH5PageReady() {
            return isH5PageReady;
        }

        public void setIsH5PageReady(int isH5PageReady) {
            this.isH5PageReady = isH5PageReady;
        }
    }
}
