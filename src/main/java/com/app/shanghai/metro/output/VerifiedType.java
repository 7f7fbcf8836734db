/*
 * Verification type whose toString returns the name matching the current app language.
 */
package com.app.shanghai.metro.output;

import android.text.TextUtils;

import com.app.shanghai.metro.utils.AppLanguageUtils;
import com.app.shanghai.metro.utils.StringUtils;

public class VerifiedType {
  public String verifiedCode;
  public String verifiedName;
  public String verifiedNameEn;

  /**
   * Uses verifiedName when the language is zh. Otherwise it uses verifiedNameEn, falling back to
   * verifiedName when that is null or empty.
   */
  @Override public String toString() {
    String lan = AppLanguageUtils.getCurrentLanguage();
    if (StringUtils.equals(lan, "zh")) {
      return verifiedName;
    } else {
      if (!TextUtils.isEmpty(verifiedNameEn)) {
        return verifiedNameEn;
      } else {
        return verifiedName;
      }
    }
  }
}
