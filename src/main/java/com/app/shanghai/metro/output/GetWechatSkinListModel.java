package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

import java.io.Serializable;
import java.util.List;

/**
 * Items are in the nested SkinListModelBean, which implements Serializable, so a filled list
 * serializes too.
 */
public class GetWechatSkinListModel extends BaseResponse2 implements Serializable {


    public List<SkinListModelBean> data;

    public static class SkinListModelBean implements Serializable {

        public String imageUrl;
        public String imgId;
        /**
         * Primitive long, so it reads 0 when absent.
         */
        public long invalidTime;
        public String isDefault;
        public String title;
    }
}
