/*
 * Reads a dispatch answer in XML with Simple XML's Persister into Dispatcher, whose attributes
 * come back as strings; Robolectric is needed only for the last check, which reads the app's
 * string resources.
 */
package com.talrera.dmlove.net.bean.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.talrera.dmlove.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.simpleframework.xml.core.Persister;

@RunWith(RobolectricTestRunner.class)
public class DispatcherTest {

    @Test
    public void dispatchAnswerIsReadIntoTheServerBeans() throws Exception {
        String xml = "<dispatcher><imserver ip=\"127.0.0.1\" port=\"5222\" httpport=\"8080\"/>"
                + "<mediaserver ip=\"127.0.0.1\" port=\"8081\"/></dispatcher>";
        Dispatcher d = new Persister().read(Dispatcher.class, xml);
        assertEquals("127.0.0.1", d.imserver.ip);
        assertEquals("5222", d.imserver.port);
        assertEquals("8080", d.imserver.httpport);
        // The XML has no business element, so that field is left null.
        assertNull("absent elements stay null", d.business);
        assertEquals("DM Love", RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }
}
