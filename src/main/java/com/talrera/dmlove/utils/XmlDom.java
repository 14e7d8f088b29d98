package com.talrera.dmlove.utils;

import android.content.Context;

import com.talrera.dmlove.bean.JobBean;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Fetches the job XML (blocking; JobSelectActivity calls it off the main thread) and reads every
 * element with an "id" attribute as a JobBean: id, pid (its "pid" attribute, else the id of the
 * enclosing job element, else 0) and contentName (its "name" attribute, else its own text).
 */
public class XmlDom {

    public static List<JobBean> getJobsFromXml(String url, Context context) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // Connect and read each may block the calling thread for up to 30 s.
        conn.setConnectTimeout(30 * 1000);
        conn.setReadTimeout(30 * 1000);
        List<JobBean> jobs = new ArrayList<>();
        try {
            InputStream in = conn.getInputStream();
            Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
            // The root starts with parent 0, so top-level jobs without a pid attribute get pid 0.
            read(root, 0, jobs);
        } finally {
            conn.disconnect();
        }
        return jobs;
    }

    private static void read(Element element, int parentId, List<JobBean> jobs) {
        // An element without an id passes its parent's id on. Its children then attach to the
        // nearest ancestor that has one.
        int id = parentId;
        if (element.hasAttribute("id")) {
            JobBean job = new JobBean();
            // A non-numeric id or pid throws NumberFormatException out of getJobsFromXml. Jobs
            // read so far are not returned.
            id = Integer.parseInt(element.getAttribute("id"));
            job.setId(id);
            job.setPid(element.hasAttribute("pid") ? Integer.parseInt(element.getAttribute("pid")) : parentId);
            job.setContentName(element.hasAttribute("name") ? element.getAttribute("name") : ownText(element));
            jobs.add(job);
        }
        NodeList children = element.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            if (children.item(i) instanceof Element) {
                read((Element) children.item(i), id, jobs);
            }
        }
    }

    /**
     * Only direct text nodes count; text inside child elements is skipped. The joined text is
     * trimmed, so whitespace-only text gives "".
     */
    private static String ownText(Element element) {
        StringBuilder sb = new StringBuilder();
        NodeList children = element.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            if (children.item(i).getNodeType() == Node.TEXT_NODE) {
                sb.append(children.item(i).getNodeValue());
            }
        }
        return sb.toString().trim();
    }
}
