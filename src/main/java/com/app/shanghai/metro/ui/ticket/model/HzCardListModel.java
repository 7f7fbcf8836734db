/*
 * Card-list data model: a list of CardsBean, each with a title, type, timestamps, style, extra
 * info, and lists of card models and scenes. It matches HZQrModel.CardDetailBean field for field,
 * except that its ExtInfoBean lacks the three order-result fields. None of these classes implement
 * Serializable, and they are distinct types, so moving data between the two models means copying
 * each field. Getters return stored references and setters replace them; nothing has a default, so
 * every object field and list reads null until set.
 */
package com.app.shanghai.metro.ui.ticket.model;

import java.util.List;

/**
 * Not Serializable, so writing an instance with ObjectOutputStream throws
 * NotSerializableException, unlike HZQrModel.
 */
public class HzCardListModel {


    /**
     * Null until setCards runs; code that iterates it needs a null check rather than expecting an
     * empty list.
     */
    private List<CardsBean> cards;

    public List<CardsBean> getCards() {
        return cards;
    }

    public void setCards(List<CardsBean> cards) {
        this.cards = cards;
    }

    /**
     * A static nested class, so instances need no enclosing HzCardListModel and hold no hidden
     * reference to one.
     */
    public static class CardsBean {

        private String cardTitle;
        private String cardType;
        private ExtInfoBean extInfo;
        private String functionType;
        private String gmtCreate;
        private String gmtModified;
        private StyleConfigBean styleConfig;
        /**
         * Lists are stored and returned as the same reference, with no copy either way.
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

        /**
         * Timestamps stay raw strings; nothing here parses or orders them.
         */
        public String getGmtCreate() {
            return gmtCreate;
        }

        public String getGmtModified() {
            return gmtModified;
        }

        public StyleConfigBean getStyleConfig() {
            return styleConfig;
        }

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
         * Six string fields, all null by default; unlike the HZQrModel counterpart it has no
         * showOrderResult or polling fields, so those values cannot be carried here.
         */
        public static class ExtInfoBean {

            private String cardApplyUrl;
            private String cardDescText;
            private String cardDetailUrl;
            private String cardHistoryRecordIconUrl;
            private String cardHistoryRecordUrl;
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

            public void setUserCenterIconUrl(String userCenterIconUrl) {
                this.userCenterIconUrl = userCenterIconUrl;
            }
        }

        /**
         * Same two image references as HZQrModel's StyleConfigBean, but a separate,
         * non-serializable type.
         */
        public static class StyleConfigBean {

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
         * Each scene keeps its own cardType, independent of the enclosing CardsBean's cardType;
         * nothing here checks that they agree.
         */
        public static class CardScenesBean {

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
             * Holds only subCodePinYin and is a different type from CardsBean.ExtInfoBean despite
             * the similar name.
             */
            public static class ExtInfoBeanX {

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
         * Per-card entry with balance, number and creation time as strings; a balance must be
         * parsed before any arithmetic, and null means it was never set.
         */
        public static class CardModelsBean {

            private String cardBalance;
            private String cardNo;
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
