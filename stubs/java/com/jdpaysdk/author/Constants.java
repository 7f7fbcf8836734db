// Stand-in for com.jdpaysdk.author.Constants (JD Pay author SDK, not served): the debug switch
// read by app.net.NetRequest / ResponseCallback. Off, as in a release build.
package com.jdpaysdk.author;

public class Constants {
    public static boolean ISDEBUG = false;
}
