/*
 * Process-wide holder of the current user id and token, which the network layer reads, plus a
 * queue of deferred calls. Enqueueing asks the host to update the user, and a complete setUserInfo
 * drains the queue by invoking the matching public TJMetroSdk methods reflectively, in insertion
 * order.
 */
package abc.data;

import com.torderix.tjsdk.TJMetroSdk;
import com.torderix.tjsdk.bwtinterface.OnUpdateUserInfoCallBack;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 天津乘车码SDK的用户信息（userId、token）。需要用户的调用在用户信息缺失时按方法名和参数排队，
 * 并请宿主通过OnUpdateUserInfoCallBack更新用户信息；setUserInfo之后按顺序重放排队的调用。
 */
public class UserInfoManager {

    public static class Holder {
        public static final UserInfoManager INSTANCE = new UserInfoManager();
    }

    /**
     * Assigned by the host; while it is null, enqueuePendingCall only queues.
     */
    public OnUpdateUserInfoCallBack updateUserInfoCallBack;

    private String userId;
    private String userToken;

    private final List<PendingCall> pendingCalls = new ArrayList<>();

    private static final class PendingCall {
        final String methodName;
        final Class<?> callBackClass;
        final Object[] args;

        PendingCall(String methodName, Class<?> callBackClass, Object[] args) {
            this.methodName = methodName;
            this.callBackClass = callBackClass;
            this.args = args;
        }
    }

    public String getUserId() {
        return userId;
    }

    public String getUserToken() {
        return userToken;
    }

    /**
     * 设置用户信息并重放排队的调用；userId或token为空时只保存，不重放
     */
    public void setUserInfo(String userId, String token) {
        // Stored even when empty, so headers built from these values carry whatever was given.
        this.userId = userId;
        this.userToken = token;
        if (userId == null || userId.isEmpty() || token == null || token.isEmpty()) {
            return;
        }
        List<PendingCall> calls;
        synchronized (pendingCalls) {
            // The queue is copied and cleared under the lock, then replayed outside it, so a
            // replayed call that enqueues again lands in the new queue instead of disturbing this
            // loop.
            calls = new ArrayList<>(pendingCalls);
            pendingCalls.clear();
        }
        for (PendingCall call : calls) {
            // An exception from one replay ends the loop; the calls after it are already off the
            // queue and do not run.
            replay(call);
        }
    }

    /**
     * 清除用户信息和排队的调用
     */
    public void clear() {
        userId = null;
        userToken = null;
        synchronized (pendingCalls) {
            pendingCalls.clear();
        }
    }

    /**
     * 只清除token（token失效），userId保留
     */
    public void invalidateToken() {
        // Queued calls stay pending until a later complete setUserInfo.
        userToken = null;
    }

    /**
     * 调用排队，并请宿主更新用户信息
     *
     * @param methodName    TJMetroSdk的方法名
     * @param callBackClass 该方法回调参数的类型
     * @param args          原调用的参数，按顺序
     */
    public void enqueuePendingCall(String methodName, Class<?> callBackClass, Object... args) {
        synchronized (pendingCalls) {
            pendingCalls.add(new PendingCall(methodName, callBackClass, args));
        }
        if (updateUserInfoCallBack != null) {
            updateUserInfoCallBack.updateUserInfo();
        }
    }

    public int pendingCallCount() {
        synchronized (pendingCalls) {
            return pendingCalls.size();
        }
    }

    private void replay(PendingCall call) {
        for (Method method : TJMetroSdk.class.getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            // Matches on name and exact argument count; getQrCode queued with two args matches
            // only a two-parameter getQrCode.
            if (!method.getName().equals(call.methodName) || types.length != call.args.length) {
                continue;
            }
            // The last parameter must accept callBackClass, which chooses between overloads of the
            // same arity; zero-argument methods skip this check.
            if (types.length > 0 && !types[types.length - 1].isAssignableFrom(call.callBackClass)) {
                continue;
            }
            try {
                method.invoke(TJMetroSdk.getInstance(), call.args);
            } catch (Exception e) {
                throw new IllegalStateException("replay " + call.methodName + " failed", e);
            }
            // Only the first matching method runs; if nothing matches, the call is dropped without
            // notice.
            return;
        }
    }
}
