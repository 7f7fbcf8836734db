/*
 * Serializable achievement: canGet flag, logo, name, tag, birth as a long, level and upgradeLevel
 * as ints, click URL and id.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;

public class UserAchieveInfoModel implements Serializable {
    public boolean canGet;
    public String logoUrl;
    public String name;
    public String tag;
    public long birth;
    public int upgradeLevel;
    public int level;
    public String clickUrl;
    public String achieveId;
}
