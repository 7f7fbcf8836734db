/*
 * Serializable response whose data field holds a list of DayTicketActivesModel entries.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

import java.io.Serializable;
import java.util.List;

public class DayTicketActivesListModel extends BaseResponse2 implements Serializable{

    public List<DayTicketActivesModel> data;
}
