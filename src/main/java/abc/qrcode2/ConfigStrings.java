/*
 * Holds two selectable connection configurations as Base64 text, chosen by number.
 * QrCodeManager.loadConfig picks one through its static configIndex, decodes it and parses it as a
 * JSON object whose keys "a" through "t" supply the base URL, the endpoint paths and the cache and
 * header key names.
 */
package abc.qrcode2;

public class ConfigStrings {
    /**
     * Only index 1 and 2 yield text; any other number falls through to the default branch.
     */
    public static String getConfig(int index) {
        switch (index) {
            case 1:
                // Each entry must carry every key from "a" to "t", because loadConfig reads all of
                // them with getString and stops at the first one missing.
                return "ewogICAgImEiOiAiaHR0cDovL3Byb3h5LnVjaXR5bWV0cm8uY29tOjE4MzI1IiwKICAgICJiIjogIi9pdHBzL2FwaS9zZGsve2NoYW5uZWx9L3FyL2J1aWxkIiwKICAgICJjIjogIi9pdHBzL2FwaS9zZGsvdXNlci90cC97Y2hhbm5lbH0vbG9naW4iLAogICAgImQiOiAiL2l0cHMvYXBpL3Nkay97Y2hhbm5lbH0vcXIvYWNyb3NzL2xpc3QiLAogICAgImUiOiAidWNpdHkiLAogICAgImYiOiAidWNpdHktcXItdGltZS1kaWZmZXJlbmNlIiwKICAgICJnIjogInVjaXR5LXFyLWpzb24iLAogICAgImgiOiAiR3VpZFVzZXIiLAogICAgImkiOiAiQ2hhbm5lbCIsCiAgICAiaiI6ICJDb2RlIiwKICAgICJrIjogIkRhdGEiLAogICAgImwiOiAiVG9rZW4iLAogICAgIm0iOiAiTWVzc2FnZSIsCiAgICAibiI6ICJJVFBTLVRPS0VOIiwKICAgICJvIjogImFwcGxpY2F0aW9uL2pzb24iLAogICAgInAiOiAiL3VjaXR5L3VzZXIvY2FuL2JpbmQvY2FyZCIsCiAgICAicSI6ICIvdWNpdHkvcGF5L2JpbmQvY2FyZCIsCiAgICAiciI6ICIvaXRwcy9hcGkvc2RrL3VzZXIvdHAve2NoYW5uZWx9L2JpbmRkZXRhaWwiLAogICAgInMiOiJodHRwOi8vcHJveHkudWNpdHltZXRyby5jb206MTgzMzgiLAogICAgInQiOiJ1Y2l0eV91c2VyX3Rva2VuIgp9";
            case 2:
                return "ewogICAgImEiOiAiaHR0cHM6Ly9xcnNiLml0dm0uZGl0aWVnby5uZXQiLAogICAgImIiOiAiL2l0cHMvYXBpL3Nkay97Y2hhbm5lbH0vcXIvYnVpbGQiLAogICAgImMiOiAiL2l0cHMvYXBpL3Nkay91c2VyL3RwL3tjaGFubmVsfS9sb2dpbiIsCiAgICAiZCI6ICIvaXRwcy9hcGkvc2RrL3tjaGFubmVsfS9xci9hY3Jvc3MvbGlzdCIsCiAgICAiZSI6ICJ1Y2l0eSIsCiAgICAiZiI6ICJ1Y2l0eS1xci10aW1lLWRpZmZlcmVuY2UiLAogICAgImciOiAidWNpdHktcXItanNvbiIsCiAgICAiaCI6ICJHdWlkVXNlciIsCiAgICAiaSI6ICJDaGFubmVsIiwKICAgICJqIjogIkNvZGUiLAogICAgImsiOiAiRGF0YSIsCiAgICAibCI6ICJUb2tlbiIsCiAgICAibSI6ICJNZXNzYWdlIiwKICAgICJuIjogIklUUFMtVE9LRU4iLAogICAgIm8iOiAiYXBwbGljYXRpb24vanNvbiIsCiAgICAicCI6ICIvdWNpdHkvdXNlci9jYW4vYmluZC9jYXJkIiwKICAgICJxIjogIi91Y2l0eS9wYXkvYmluZC9jYXJkIiwKICAgICJyIjogIi9pdHBzL2FwaS9zZGsvdXNlci90cC97Y2hhbm5lbH0vYmluZGRldGFpbCIsCiAgICAicyI6Imh0dHBzOi8vcXJ1c2VyYXBpLml0dm0uZGl0aWVnby5uZXQiLAogICAgInQiOiJ1Y2l0eV91c2VyX3Rva2VuIgp9";
            // A configIndex outside 1 and 2 gives null, leaving loadConfig nothing to decode.
            default:
                return null;
        }
    }
}
