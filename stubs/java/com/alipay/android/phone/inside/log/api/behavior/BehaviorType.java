// Stand-in for Alipay Inside com.alipay.android.phone.inside.log.api.behavior.BehaviorType (not
// served): the kind of a behaviour record.
package com.alipay.android.phone.inside.log.api.behavior;

public enum BehaviorType {
    EVENT
}
