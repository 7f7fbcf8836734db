// Stand-in for the mPaaS task scheduling service (com.alipay.mobile.framework.service.common, not
// served). The mPaaS framework is the host container: the service is looked up by this
// interface's name through MicroApplicationContext.findServiceByInterface. Written from the
// project's call site (utils/CheckVersionUtils): only the members it uses.
package com.alipay.mobile.framework.service.common;

import java.util.concurrent.Executor;

public interface TaskScheduleService {

    enum ScheduleType {
        NORMAL
    }

    /** The executor that runs background work of the given kind. */
    Executor acquireExecutor(ScheduleType type);
}
