/*
 * Sends GET and POST requests to one gateway URL on AsyncTask background threads and hands the
 * outcome to a caller's Handler as a JSONObject or null. Each method defines a local task class.
 * Its doInBackground checks the context and connectivity, sets the same gateway headers and reads
 * the body on HTTP 200, and it signals problems with the sentinel strings "not_network" and
 * "network_timeout". Its onPostExecute turns the text into a JSONObject or null, and the POST
 * variant also shows a Toast for either sentinel.
 */
package abc.net;

import abc.station.AppInfoUtil;
import app.station.ApiEndpoints;
import app.station.NetworkUtil;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.shmetro.library.LibraryConfig;
import com.shmetro.library.R;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkRequestHelper {
    /**
     * Eagerly created shared instance; the class holds no fields besides it, so calls through it
     * do not affect each other.
     */
    public static NetworkRequestHelper instance = new NetworkRequestHelper();

    public static NetworkRequestHelper getInstance() {
        return instance;
    }

    /**
     * The action string is sent only as the operation-type header. A GET carries no body, and the
     * task's varargs params are never filled because execute() gets no arguments.
     */
    public void sendGetRequest(Context context, String action, Handler handler) {
        class GetRequestTask extends AsyncTask<String, Integer, String> {
            @Override
            protected String doInBackground(String... params) {
                HttpURLConnection connection = null;
                BufferedReader reader = null;
                // A null context yields a null result, which onPostExecute turns into a message
                // with a null obj.
                if (context == null) {
                    return null;
                }

                // onPostExecute checks for this sentinel before any JSON parsing, and in the GET
                // path it ends as a null obj with no Toast.
                if (!NetworkUtil.isNetworkAvailable(context)) {
                    return "not_network";
                }

                StringBuilder sb = new StringBuilder();

                try {
                    URL url = new URL(ApiEndpoints.GATEWAY_URL);
                    connection = (HttpURLConnection)url.openConnection();
                    String appVersion = AppInfoUtil.getAppVersion(context);

                    // set headers
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setRequestProperty("AppId", "YOUR_MPAAS_APP_ID");
                    connection.setRequestProperty("UniformGateway", "https://cn-hangzhou-mgs-gw.cloud.alipay.com/mgw.htm");
                    // The production environment selects workspace "default", and any other
                    // environment selects "newTest".
                    connection.setRequestProperty("WorkspaceId", LibraryConfig.getEnvironment() == LibraryConfig.ENV_PRODUCTION ? "default" : "newTest");
                    connection.setRequestProperty("appVersion", appVersion == null ? "" : appVersion);
                    connection.setRequestProperty("operation-type", action);
                    connection.setRequestMethod("GET");
                    // Connecting and reading get 5000 ms each, and an expiry throws into the catch
                    // below, ending as "network_timeout".
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(5000);
                    // Any status other than 200 leaves sb empty, so the result is "" and the
                    // handler receives a null obj.
                    if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream is = connection.getInputStream();
                        // The body is decoded with the platform default charset, and readLine
                        // drops line breaks, so the lines are concatenated into one string.
                        reader = new BufferedReader(new InputStreamReader(is));

                        String line = "";
                        while ((line = reader.readLine()) != null) {
                            sb.append(line);
                        }
                        abc.log.BleLog.log("MpassHttpConnectionUtil", sb.toString());
                    }

                    // The finally block still runs before this return, closing the reader and
                    // disconnecting.
                    return sb.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception, not only a timeout, discards partial data and is reported as
                    // "network_timeout".
                    sb.delete(0, sb.length());
                    sb.append("network_timeout");
                }finally {
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    if (connection != null) {
                        connection.disconnect();
                    }
                }

                return sb.toString();
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // With no library context set, no message is sent at all, so the handler is never
                // notified of this request.
                if (LibraryConfig.getContext() == null) {
                    return;
                }

                JSONObject value = null;
                // Both sentinels, null, "" and unparseable text all end as a null obj, so the
                // handler cannot tell them apart.
                if (!"not_network".equals(result) && !"network_timeout".equals(result)) {
                    if ((result == null) || result.equals("")) {
                        value = null;
                    } else {
                        try {
                            value = new JSONObject(result);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            value = null;
                        }
                    }
                }

                // msg.what stays 0, so the handler can identify the result only by obj.
                Message msg = new Message();
                msg.obj = value;
                handler.sendMessage(msg);
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }
        }

        new GetRequestTask().execute();
    }

    /**
     * The POST variant sends operationType in the header and param as the body, and it reports the
     * two sentinels to the user with a Toast.
     */
    public void sendPostRequest(Context context, String operationType, Map<String, String> param, Handler handler) {
        class PostRequestTask extends AsyncTask<String, Integer, String> {
            @Override
            protected String doInBackground(String... params) {
                HttpURLConnection conn = null;
                BufferedReader reader = null;
                if (context == null) {
                    return null;
                }

                if (!NetworkUtil.isNetworkAvailable(context)) {
                    return "not_network";
                }

                StringBuilder sb = new StringBuilder();

                try {
                    URL url = new URL(ApiEndpoints.GATEWAY_URL);
                    conn = (HttpURLConnection)url.openConnection();
                    conn.setRequestMethod("POST");
                    conn.setConnectTimeout(5000);
                    conn.setReadTimeout(5000);
                    conn.setDoOutput(true);
                    conn.setDoInput(true);
                    conn.setUseCaches(false);
                    conn.setInstanceFollowRedirects(true);
                    String appVersion = AppInfoUtil.getAppVersion(context);

                    // Set headers
                    conn.addRequestProperty("Content-Type", "application/json");
                    conn.addRequestProperty("AppId", "YOUR_MPAAS_APP_ID");
                    conn.addRequestProperty("UniformGateway", "https://cn-hangzhou-mgs-gw.cloud.alipay.com/mgw.htm");
                    conn.addRequestProperty("WorkspaceId", LibraryConfig.getEnvironment() == LibraryConfig.ENV_PRODUCTION ? "default" : "newTest");
                    conn.addRequestProperty("appVersion", appVersion == null ? "" : appVersion);
                    conn.addRequestProperty("operation-type", operationType);
                    // connect() must come after all headers, because request properties can no
                    // longer be added once the connection is open.
                    conn.connect();

                    DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
                    // The map is wrapped in a one-element JSON array, so a param of {k=v} is sent
                    // as [{"k":"v"}].
                    String jsonStr = "[" + new JSONObject(param).toString() + "]";
                    // The body is encoded as UTF-8, so non-Latin-1 text in param is sent intact.
                    dos.write(jsonStr.getBytes("UTF-8"));
                    dos.flush();
                    // Closing the stream finishes the body before getResponseCode reads the reply.
                    dos.close();

                    // A non-200 status leaves sb empty, giving "" and a null obj for the handler.
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                        String line = "";
                        while ((line = reader.readLine()) != null) {
                            sb.append(line);
                        }
                        abc.log.BleLog.log("MpassHttpConnectionUtil", sb.toString());
                    }

                    return sb.toString();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // Any failure, including one while writing the body, is reported as
                    // "network_timeout".
                    sb.delete(0, sb.length());
                    sb.append("network_timeout");
                }finally {
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    if (conn != null) {
                        conn.disconnect();
                    }
                }

                return sb.toString();
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // This is the same early exit as in the GET task: without a library context there
                // is no message and no Toast.
                if (LibraryConfig.getContext() == null) {
                    return;
                }

                JSONObject msg = null;
                // The Toasts use the captured context and can run here because onPostExecute
                // executes on the main thread, and the handler is still sent a null obj
                // afterwards.
                if ("not_network".equals(result)) {
                    Toast.makeText(context, context.getResources().getString(R.string.sh_library_not_net), Toast.LENGTH_SHORT).show();
                } else if ("network_timeout".equals(result)) {
                    Toast.makeText(context, context.getResources().getString(R.string.sh_library_net_error), Toast.LENGTH_SHORT).show();
                } else if ((result == null) || result.equals("")) {
                    msg = null;
                } else {
                    try {
                        msg = new JSONObject(result);
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                }

                Message message = new Message();
                message.obj = msg;
                handler.sendMessage(message);
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }
        }

        new PostRequestTask().execute();
    }
}
