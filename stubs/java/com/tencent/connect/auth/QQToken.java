// Stand-in for the QQ SDK's com.tencent.connect.auth.QQToken (not served): the app's QQ token, handed
// from Tencent to the share objects.
package com.tencent.connect.auth;

public class QQToken {
}
