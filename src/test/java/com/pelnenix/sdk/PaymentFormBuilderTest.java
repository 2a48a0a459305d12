/*
 * Checks the HTML form that PaymentFormBuilder builds from the PaymentSession parameters: the
 * environment number chooses the gateway action and return URL, and field values are HTML-escaped.
 */
package com.pelnenix.sdk;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PaymentFormBuilderTest {
    /**
     * One field holds all five characters that HTML escapes, and the session is set up again on
     * each call.
     */
    private static String form(int environment) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("ppc_UdfField1", "a\"b&c<d>'e");
        PaymentSession.init(params, RuntimeEnvironment.getApplication(), null);
        return PaymentFormBuilder.buildHtmlForm(environment);
    }

    @Test
    public void environmentPicksTheGatewayAndReturnUrl() {
        assertTrue(form(0).contains("action=\"https://uat.pinepg.in/PinePGRedirect\""));
        assertTrue(form(0).contains("value=\"https://uat.pinepg.in/mobileapp/index\""));
        assertTrue(form(1).contains("action=\"https://pinepg.in/PinePGRedirect\""));
        assertTrue(form(1).contains("value=\"https://pinepg.in/mobileapp/index\""));
        // For environment 2 only the action URL is checked.
        assertTrue(form(2).contains("action=\"https://test.pinepg.in/PinePGRedirect\""));
    }

    @Test
    public void valuesAreEscapedInsideTheirAttributes() {
        // Each special character becomes its entity: " to &quot;, & to &amp;, < to &lt;, > to &gt;
        // and ' to &#39;.
        assertTrue(form(1).contains("name=\"ppc_UdfField1\" value=\"a&quot;b&amp;c&lt;d&gt;&#39;e\""));
    }
}
