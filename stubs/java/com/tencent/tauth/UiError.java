// Stand-in for the QQ SDK's com.tencent.tauth.UiError (not served): a failed QQ call; the project only
// receives it.
package com.tencent.tauth;

public class UiError {
}
