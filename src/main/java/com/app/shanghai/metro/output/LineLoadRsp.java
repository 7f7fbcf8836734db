/*
 * Serializable response wrapper that adds a data list of LineLoadModel entries to BaseResponse2.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

import java.io.Serializable;
import java.util.List;

public class LineLoadRsp extends BaseResponse2 implements Serializable {
    
    public List<LineLoadModel> data;
    
}
