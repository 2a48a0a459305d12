/*
 * Turns the current PaymentSession parameters into an HTML page that posts them to the gateway
 * host chosen by environment. It first adds the return URL and an agent flag to the session map.
 * It then writes every entry as an escaped hidden input and appends a script that submits the form
 * as soon as it runs.
 */
package com.pelnenix.sdk;

import java.util.Map;

public class PaymentFormBuilder {
    /**
     * Holds the form part of the last page built; each call replaces it.
     */
    static StringBuilder htmlBuffer;

    public static String buildHtmlForm(int environment) {
        Map<String, String> session = getSession();
        String pinepgRedirectUrl;
        String returnUrl;
        // 0 picks the uat host, 1 the bare pinepg.in host and any other value, such as 2, the test
        // host.
        if(environment==0){
            pinepgRedirectUrl = "https://uat.pinepg.in/PinePGRedirect";
            returnUrl = "https://uat.pinepg.in/mobileapp/index";
        }else if(environment==1){
            pinepgRedirectUrl = "https://pinepg.in/PinePGRedirect";
            returnUrl = "https://pinepg.in/mobileapp/index";
        }else{
            pinepgRedirectUrl = "https://test.pinepg.in/PinePGRedirect";
            returnUrl = "https://test.pinepg.in/mobileapp/index";
        }
        // Written into the session's own map, the one given to PaymentLauncher.launch; the
        // mobileapp/index return path is what the activity's web client treats as completion.
        session.put("ppc_MerchantReturnURL", returnUrl);
        session.put("ppc_request_agent_app", "1");

        // Build HTML form
        htmlBuffer = new StringBuilder();
        htmlBuffer.append("<form id=\"PostForm\" name=\"PostForm\" action=\"" + pinepgRedirectUrl + "\" method=\"POST\">");
        for (Map.Entry<String, String> entry : session.entrySet()) {
            htmlBuffer.append("<input type=\"hidden\" name=\"" + escapeHtml(entry.getKey()) + "\" value=\"" + escapeHtml(entry.getValue()) + "\">");
        }
        htmlBuffer.append("</form>");

        // Add script to auto-submit form
        StringBuilder scriptBuilder = new StringBuilder()
                .append("<script language='javascript'>")
                .append("var vPostForm = document.PostForm;")
                .append("vPostForm.submit();")
                .append("</script>");

        // The script comes after the closing form tag, so document.PostForm exists when it runs.
        return "" + htmlBuffer + scriptBuilder;
    }

    // Escapes a value for use inside a double-quoted HTML attribute
    private static String escapeHtml(String value) {
        // null stays null, and string concatenation then writes "null" into the attribute. & is
        // replaced first so later entities are not escaped twice: a"b&c becomes a&quot;b&amp;c.
        if (value == null) return null;
        return value.replace("&", "&amp;")
                .replace("\"", "&quot;")
                .replace("'", "&#39;")
                .replace("<", "&lt;")
                .replace(">", "&gt;");
    }

    /**
     * PaymentSession.init must have run first; this returns the stored map itself.
     */
    private static Map<String, String> getSession() {
        return PaymentSession.getInstance().getParams();
    }
}
