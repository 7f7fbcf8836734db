/*
 * Prepares and tears down the SDK's stored environment and the per-user Alipay inside session.
 * initSDK records the environment before it hands initialisation to the bridge. unInitAliInside
 * reads the stored Ali user id and access token for a user, blanks both, then sends a logout
 * action built from the values it read. unInitSDK blanks the stored app key, environment and app
 * id.
 */
package com.obneto.iafc.intercon;

import abc.env.AppEnvironment;
import abc.bridge.AcrossOrderBridge;
import abc.annotation.ApiExposed;

import android.content.Context;

import com.alipay.android.phone.inside.api.model.account.AccountLogoutModel;
import com.alipay.android.phone.inside.api.result.account.AccountLogoutCode;
import com.alipay.android.phone.inside.service.InsideOperationService;
import com.obneto.iafc.intercon.Model.RequestResultModel;
import com.obneto.iafc.intercon.Util.StringUtil;

@ApiExposed
public class Comm {


    public static  int TEST=0 ;
    public static  int PRODUCE=1 ;



    //初始化
    public static RequestResultModel initSDK(Context context, String merchantKey,String user_id,int test) {
        // The test flag is stored as its decimal string, so 0 becomes "0", before the bridge
        // initialises with the merchant key.
        AppEnvironment.setEnvironment(context, String.valueOf(test));
        return AcrossOrderBridge.initAliInside(context, merchantKey, user_id);
    }

    public static void unInitAliInside(Context context, final String user_id)

    {
        // With no stored Ali user id there is no session, so it returns before clearing anything
        // or sending a logout.
        if (StringUtil.isEmpty(AppEnvironment.getAliUserId(context,user_id))) {
            return ;
        }
        // Both values are read before they are blanked below, so the logout model still carries
        // the old session.
        String accessToken = AppEnvironment.getAccessToken(context,user_id);
        String aliUserId = AppEnvironment.getAliUserId(context,user_id);
        AppEnvironment.saveAccessToken(context,"", user_id);
        AppEnvironment.saveAliUserId(context,"", user_id);
        AccountLogoutModel model = new AccountLogoutModel();
        AcrossOrderBridge.fillLogoutModel(model, aliUserId, accessToken);

        try {
            AccountLogoutCode code = (AccountLogoutCode) InsideOperationService.getInstance().startAction(context, model).getCode();
             if (code == AccountLogoutCode.SUCCESS) ;
        } catch (InsideOperationService.RunInMainThreadException e) {
            e.printStackTrace();
            return;
        }


    }
    /**
     * 反初始化
     * @param context
     * */
    public static boolean unInitSDK(Context context) {

        AppEnvironment.setAppKey(context, "");
        AppEnvironment.setEnvironment(context, "");
        AppEnvironment.setAppId(context, "");

        return false;
    }

}
