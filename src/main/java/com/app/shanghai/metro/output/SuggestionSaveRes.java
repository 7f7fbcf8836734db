/*
 * Adds no fields of its own, so a save reply carries just what BaseResponse2 defines.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

public class SuggestionSaveRes extends BaseResponse2 {

}
