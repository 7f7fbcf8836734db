/*
 * Runs single sign-on through an external client app. authorize binds the client's remote SSO
 * service; the connection callback reads the client's package and activity names into static
 * fields and starts that activity for a result, but only after checking that the activity's
 * package carries one fixed signing certificate. onActivityResult then turns the returned intent
 * into a complete, cancel or error callback on WeiboAuthListener. Calls must come in order:
 * authorize sets the request code that both the launch and onActivityResult rely on, and the host
 * activity has to forward its results here.
 */
package com.alipay.android.shareassist.misc;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.sina.sso.RemoteSSO;

public class SsoHandler
{

    /**
     * Created in the constructor, bound by bindSsoService and unbound after a launch attempt in
     * startSsoActivity.
     */
    private ServiceConnection serviceConnection;
    private final Activity activity;
    private final WeiboAuthListener authListener;
    private final String appKey;
    private final String redirectUri;
    /**
     * Zero until authorize sets it. Until then, onActivityResult reacts only to request code 0.
     */
    private int requestCode;
    /**
     * Static, so names learned from one connection persist for all later handlers in the process,
     * and the next bind targets the stored package.
     */
    private static String ssoPackageName = "";
    private static String ssoClassName = "";

    public SsoHandler(Activity _activity, String _appKey, String _redirectUri, WeiboAuthListener _authListener)
    {
        serviceConnection = null;
        activity = _activity;
        authListener = _authListener;
        appKey = _appKey;
        redirectUri = _redirectUri;
        serviceConnection = new ServiceConnection()
        {

            public final void onServiceConnected(ComponentName name, IBinder service)
            {
                // A RemoteException is swallowed, so the listener gets no callback and the service
                // stays bound.
                RemoteSSO remoteSSO = RemoteSSO.Stub.asInterface(service);
                try
                {
                    ssoPackageName = remoteSSO.getPackageName();
                    ssoClassName = remoteSSO.getActivityName();
                    // An empty scope array is passed, so no "scope" extra is added; a refused or
                    // failed launch reports onSsoFailed.
                    if(!startSsoActivity(activity, appKey, new String[0], requestCode))
                        authListener.onSsoFailed();
                }
                catch(RemoteException remoteexception) { }
            }

            public final void onServiceDisconnected(ComponentName name)
            {
                authListener.onSsoFailed();
            }
        };
    }

    public final void authorize()
    {
        // Fixed request code; the host must pass the same code back through onActivityResult for
        // the result to be handled.
        requestCode = 32979;
        // bindService returns false when no matching service can be bound, and the failure is
        // reported at once.
        if(!bindSsoService(activity))
            authListener.onSsoFailed();
    }

    private boolean bindSsoService(Activity activity)
    {
        String packageName = ssoPackageName;
        // Falls back to a default package when no earlier connection has stored one.
        if(TextUtils.isEmpty(packageName))
            packageName = "com.sina.weibo";
        Intent ssoService = new Intent("com.sina.weibo.remotessoservice");
        ssoService.setPackage(packageName);
        // Flag 1 is Context.BIND_AUTO_CREATE, which starts the service if it is not already
        // running.
        return activity.getApplicationContext().bindService(ssoService, serviceConnection, 1);
    }

    private boolean startSsoActivity(Activity activity, String appKey, String scopes[], int requestCode)
    {
        boolean rtn = false;
        Intent ssoIntent = new Intent();
        ssoIntent.setClassName(ssoPackageName, ssoClassName);
        ssoIntent.putExtra("appKey", appKey);
        ssoIntent.putExtra("redirectUri", redirectUri);
        // Scopes, when present, are joined with commas: {"a", "b"} becomes "a,b".
        if(scopes.length > 0)
        {
            String scope = TextUtils.join(",", scopes);
            ssoIntent.putExtra("scope", scope);
        }
        // The signature check comes before the launch; failing it returns false without unbinding
        // the service.
        if(!isTrustedSsoApp(activity, ssoIntent))
            return false;
        try
        {
            activity.startActivityForResult(ssoIntent, requestCode);
            rtn = true;
        }
        catch(ActivityNotFoundException activitynotfoundexception) { }
        // The service is unbound after the launch attempt whether the activity started or was not
        // found.
        activity.getApplication().unbindService(serviceConnection);
        return rtn;
    }

    private static boolean isTrustedSsoApp(Activity activity, Intent ssoIntent)
    {
        PackageManager pm = activity.getPackageManager();
        // The intent is resolved to the package that would actually handle it, and that package's
        // certificate is checked; an unresolvable intent fails.
        ResolveInfo resolveActivity = pm.resolveActivity(ssoIntent, 0);
        if(resolveActivity == null)
            return false;
        String packageName = resolveActivity.activityInfo.packageName;
        try
        {
            // GET_SIGNATURES fills packageInfo.signatures for comparison.
            PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            Signature signatures[] = packageInfo.signatures;
            int i = 0;
            // Accepts when any one of the package's signatures, as a hex character string, equals
            // the fixed certificate; no match or an unknown package returns false.
            while(i < signatures.length)
            {
                String signature = signatures[i].toCharsString();
                if("30820295308201fea00302010202044b4ef1bf300d06092a864886f70d010105050030818d310b300906035504061302434e3110300e060355040813074265694a696e673110300e060355040713074265694a696e67312c302a060355040a132353696e612e436f6d20546563686e6f6c6f677920284368696e612920436f2e204c7464312c302a060355040b132353696e612e436f6d20546563686e6f6c6f677920284368696e612920436f2e204c74643020170d3130303131343130323831355a180f32303630303130323130323831355a30818d310b300906035504061302434e3110300e060355040813074265694a696e673110300e060355040713074265694a696e67312c302a060355040a132353696e612e436f6d20546563686e6f6c6f677920284368696e612920436f2e204c7464312c302a060355040b132353696e612e436f6d20546563686e6f6c6f677920284368696e612920436f2e204c746430819f300d06092a864886f70d010101050003818d00308189028181009d367115bc206c86c237bb56c8e9033111889b5691f051b28d1aa8e42b66b7413657635b44786ea7e85d451a12a82a331fced99c48717922170b7fc9bc1040753c0d38b4cf2b22094b1df7c55705b0989441e75913a1a8bd2bc591aa729a1013c277c01c98cbec7da5ad7778b2fad62b85ac29ca28ced588638c98d6b7df5a130203010001300d06092a864886f70d0101050500038181000ad4b4c4dec800bd8fd2991adfd70676fce8ba9692ae50475f60ec468d1b758a665e961a3aedbece9fd4d7ce9295cd83f5f19dc441a065689d9820faedbb7c4a4c4635f5ba1293f6da4b72ed32fb8795f736a20c95cda776402099054fccefb4a1a558664ab8d637288feceba9508aa907fc1fe2b1ae5a0dec954ed831c0bea4".equals(signature))
                    return true;
                i++;
            }
        }
        catch(android.content.pm.PackageManager.NameNotFoundException nameNotFoundException) { }
        return false;
    }

    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Results for other request codes are ignored, so a host can forward all of its results
        // here.
        if(requestCode != this.requestCode)
            return;
        // On a cancel, returned data means an error and no data means the user cancelled; result
        // codes other than OK or cancelled produce no callback.
        if(resultCode != Activity.RESULT_OK)
            if(resultCode == Activity.RESULT_CANCELED)
            {
                if(data != null)
                {
                    int errCode = data.getIntExtra("error_code", -1);
                    String errType = data.getStringExtra("error");
                    authListener.onError();
                } else
                {
                    authListener.onCancel();
                }
            }
        if(resultCode == Activity.RESULT_OK)
        {
            // The error type is read from "error", then "error_type"; an access-denied type counts
            // as a cancel, any other type as an error, and no error at all completes with the
            // intent's extras.
            String type = data.getStringExtra("error");
            if(type == null)
                type = data.getStringExtra("error_type");
            if(type != null)
            {
                if(type.equals("access_denied") || type.equals("OAuthAccessDeniedException"))
                    authListener.onCancel();
                else
                {
                    String description = data.getStringExtra("error_description");
                    if(description != null)
                        (new StringBuilder(String.valueOf(type))).append(":").append(description).toString();
                    authListener.onError();
                }
            } else
            {
                Bundle _bundle = data.getExtras();
                authListener.onComplete(_bundle);
                return;
            }
        }
    }

}
