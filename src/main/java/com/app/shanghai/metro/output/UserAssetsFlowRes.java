/*
 * Response holding userAssetsList, an ArrayList of UserAssetsFlowModel entries.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

import java.util.ArrayList;


public class UserAssetsFlowRes extends BaseResponse2 {

  public ArrayList<UserAssetsFlowModel> userAssetsList;
}
