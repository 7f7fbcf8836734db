/*
 * Serializable data model for a QR card: a card code, a CardConfigBean of four int settings, and a
 * CardDetailBean that nests style, extra-info, card-model and scene beans. Every nested type is a
 * static class implementing Serializable, so a whole HZQrModel graph can go through Java
 * serialization as long as the List instances placed in it are serializable too. The classes only
 * hold state: getters return the stored references and setters replace them, with no copying,
 * validation or defaults beyond Java's null and 0.
 */
package com.app.shanghai.metro.ui.ticket.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or renaming fields changes it, and instances serialized earlier then fail to deserialize.
 */
public class HZQrModel implements Serializable {

    /**
     * Null until set; nothing here checks it against the card detail.
     */
    private String cardCode;
    private CardConfigBean cardConfig;
    private CardDetailBean cardDetail;

    public String getCardCode() {
        return cardCode;
    }

    public CardConfigBean getCardConfig() {
        return cardConfig;
    }

    public CardDetailBean getCardDetail() {
        return cardDetail;
    }

    public void setCardCode(String cardCode) {
        this.cardCode = cardCode;
    }

    public void setCardConfig(CardConfigBean cardConfig) {
        this.cardConfig = cardConfig;
    }

    public void setCardDetail(CardDetailBean cardDetail) {
        this.cardDetail = cardDetail;
    }

    /**
     * All four settings are ints, so an absent value reads 0 and cannot be told apart from a real
     * 0.
     */
    public static class CardConfigBean implements Serializable {

        private int QR_AR_SEC;
        private int QR_MG_TIM;
        private int QR_MR_SEC;
        private int QR_OG_TIM;

        public int getQR_AR_SEC() {
            return QR_AR_SEC;
        }

        public int getQR_MG_TIM() {
            return QR_MG_TIM;
        }

        public int getQR_MR_SEC() {
            return QR_MR_SEC;
        }

        public int getQR_OG_TIM() {
            return QR_OG_TIM;
        }

        public void setQR_AR_SEC(int QR_AR_SEC) {
            this.QR_AR_SEC = QR_AR_SEC;
        }

        public void setQR_MG_TIM(int QR_MG_TIM) {
            this.QR_MG_TIM = QR_MG_TIM;
        }

        public void setQR_MR_SEC(int QR_MR_SEC) {
            this.QR_MR_SEC = QR_MR_SEC;
        }

        public void setQR_OG_TIM(int QR_OG_TIM) {
            this.QR_OG_TIM = QR_OG_TIM;
        }
    }

    /**
     * Card description; all fields start null, and the two lists are not initialised, so
     * getCardModels and getCardScenes return null, not an empty list, when nothing was set.
     */
    public static class CardDetailBean implements Serializable {

        private String cardTitle;
        private String cardType;
        private ExtInfoBean extInfo;
        private String functionType;
        /**
         * Creation and modification times are kept as raw strings; nothing here parses or compares
         * them.
         */
        private String gmtCreate;
        private String gmtModified;
        private StyleConfigBean styleConfig;
        /**
         * The getter returns this same list reference, so changes a caller makes to it show up in
         * the model.
         */
        private List<CardModelsBean> cardModels;
        private List<CardScenesBean> cardScenes;

        public List<CardModelsBean> getCardModels() {
            return cardModels;
        }

        public List<CardScenesBean> getCardScenes() {
            return cardScenes;
        }

        public String getCardTitle() {
            return cardTitle;
        }

        public String getCardType() {
            return cardType;
        }

        public ExtInfoBean getExtInfo() {
            return extInfo;
        }

        public String getFunctionType() {
            return functionType;
        }

        public String getGmtCreate() {
            return gmtCreate;
        }

        public String getGmtModified() {
            return gmtModified;
        }

        public StyleConfigBean getStyleConfig() {
            return styleConfig;
        }

        /**
         * Stores the caller's list as is; for the model to serialize, that list implementation
         * must be serializable, as ArrayList is.
         */
        public void setCardModels(List<CardModelsBean> cardModels) {
            this.cardModels = cardModels;
        }

        public void setCardScenes(List<CardScenesBean> cardScenes) {
            this.cardScenes = cardScenes;
        }

        public void setCardTitle(String cardTitle) {
            this.cardTitle = cardTitle;
        }

        public void setCardType(String cardType) {
            this.cardType = cardType;
        }

        public void setExtInfo(ExtInfoBean extInfo) {
            this.extInfo = extInfo;
        }

        public void setFunctionType(String functionType) {
            this.functionType = functionType;
        }

        public void setGmtCreate(String gmtCreate) {
            this.gmtCreate = gmtCreate;
        }

        public void setGmtModified(String gmtModified) {
            this.gmtModified = gmtModified;
        }

        public void setStyleConfig(StyleConfigBean styleConfig) {
            this.styleConfig = styleConfig;
        }


        /**
         * This bean and the other nested beans below implement Serializable, so a non-null
         * value here can be carried through Java serialization of HZQrModel.
         */
        public static class ExtInfoBean implements Serializable {

            private String cardApplyUrl;
            private String cardDescText;
            private String cardDetailUrl;
            private String cardHistoryRecordIconUrl;
            private String cardHistoryRecordUrl;
            /**
             * A string flag, not a boolean; nothing here defines which values count as on.
             */
            private String showOrderResult;
            private String showOrderResultPollingMaxSec;
            /**
             * Both polling values are strings, so a caller must parse them and handle null or
             * non-numeric text; e.g. Integer.parseInt("3") gives 3, while Integer.parseInt(null)
             * throws NumberFormatException.
             */
            private String showOrderResultPollingSec;
            private String userCenterIconUrl;

            public String getCardApplyUrl() {
                return cardApplyUrl;
            }

            public String getCardDescText() {
                return cardDescText;
            }

            public String getCardDetailUrl() {
                return cardDetailUrl;
            }

            public String getCardHistoryRecordIconUrl() {
                return cardHistoryRecordIconUrl;
            }

            public String getCardHistoryRecordUrl() {
                return cardHistoryRecordUrl;
            }

            public String getShowOrderResult() {
                return showOrderResult;
            }

            public String getShowOrderResultPollingMaxSec() {
                return showOrderResultPollingMaxSec;
            }

            public String getShowOrderResultPollingSec() {
                return showOrderResultPollingSec;
            }

            public String getUserCenterIconUrl() {
                return userCenterIconUrl;
            }

            public void setCardApplyUrl(String cardApplyUrl) {
                this.cardApplyUrl = cardApplyUrl;
            }

            public void setCardDescText(String cardDescText) {
                this.cardDescText = cardDescText;
            }

            public void setCardDetailUrl(String cardDetailUrl) {
                this.cardDetailUrl = cardDetailUrl;
            }

            public void setCardHistoryRecordIconUrl(String cardHistoryRecordIconUrl) {
                this.cardHistoryRecordIconUrl = cardHistoryRecordIconUrl;
            }

            public void setCardHistoryRecordUrl(String cardHistoryRecordUrl) {
                this.cardHistoryRecordUrl = cardHistoryRecordUrl;
            }

            public void setShowOrderResult(String showOrderResult) {
                this.showOrderResult = showOrderResult;
            }

            public void setShowOrderResultPollingMaxSec(String showOrderResultPollingMaxSec) {
                this.showOrderResultPollingMaxSec = showOrderResultPollingMaxSec;
            }

            public void setShowOrderResultPollingSec(String showOrderResultPollingSec) {
                this.showOrderResultPollingSec = showOrderResultPollingSec;
            }

            public void setUserCenterIconUrl(String userCenterIconUrl) {
                this.userCenterIconUrl = userCenterIconUrl;
            }
        }


        /**
         * Two image references for the card, both null until set.
         */
        public static class StyleConfigBean implements Serializable {

            private String imageUrl;
            private String logoUrl;

            public String getImageUrl() {
                return imageUrl;
            }

            public String getLogoUrl() {
                return logoUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public void setLogoUrl(String logoUrl) {
                this.logoUrl = logoUrl;
            }
        }


        /**
         * One entry per scene; its cardType is separate from CardDetailBean's own cardType, and
         * nothing keeps the two in step.
         */
        public static class CardScenesBean implements Serializable {

            private String cardType;
            private ExtInfoBeanX extInfo;
            private String sceneCode;
            private String subCodeName;
            private String subSceneCode;

            public String getCardType() {
                return cardType;
            }

            public ExtInfoBeanX getExtInfo() {
                return extInfo;
            }

            public String getSceneCode() {
                return sceneCode;
            }

            public String getSubCodeName() {
                return subCodeName;
            }

            public String getSubSceneCode() {
                return subSceneCode;
            }

            public void setCardType(String cardType) {
                this.cardType = cardType;
            }

            public void setExtInfo(ExtInfoBeanX extInfo) {
                this.extInfo = extInfo;
            }

            public void setSceneCode(String sceneCode) {
                this.sceneCode = sceneCode;
            }

            public void setSubCodeName(String subCodeName) {
                this.subCodeName = subCodeName;
            }

            public void setSubSceneCode(String subSceneCode) {
                this.subSceneCode = subSceneCode;
            }

            /**
             * A separate type from CardDetailBean.ExtInfoBean despite the similar name; it holds a
             * single field, and the two cannot be used in place of each other.
             */
            public static class ExtInfoBeanX implements Serializable {

                private String subCodePinYin;

                public String getSubCodePinYin() {
                    return subCodePinYin;
                }

                public void setSubCodePinYin(String subCodePinYin) {
                    this.subCodePinYin = subCodePinYin;
                }
            }
        }

        /**
         * Per-card entry; cardBalance and cardNo are strings, so the balance must be parsed before
         * any arithmetic, and null means it was never set.
         */
        public static class CardModelsBean implements Serializable {

            private String cardBalance;
            private String cardNo;
            /**
             * Belongs to this card entry and is independent of the enclosing CardDetailBean's
             * gmtCreate.
             */
            private String gmtCreate;

            public String getCardBalance() {
                return cardBalance;
            }

            public String getCardNo() {
                return cardNo;
            }

            public String getGmtCreate() {
                return gmtCreate;
            }

            public void setCardBalance(String cardBalance) {
                this.cardBalance = cardBalance;
            }

            public void setCardNo(String cardNo) {
                this.cardNo = cardNo;
            }

            public void setGmtCreate(String gmtCreate) {
                this.gmtCreate = gmtCreate;
            }
        }
    }
}
