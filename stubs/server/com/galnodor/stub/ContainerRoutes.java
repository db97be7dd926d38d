package com.galnodor.stub;

import static com.galnodor.stub.Routes.*;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/** Part of the stand-in backend (see StubServer): files and trade feedback. */
final class ContainerRoutes {

    private ContainerRoutes() {
    }

    static void register(StubServer s) {
        s.on("GET", "/files/{name}", (r, st) -> {
            String name = r.p("name");
            List<String> texts = st.files.get(name);
            if (texts == null) return new StubServer.Raw(404, "text/plain", new byte[0]);
            return name.endsWith(".pdf") ? new StubServer.Raw(200, "application/pdf", pdf(texts))
                    : new StubServer.Raw(200, "image/png", png(texts));
        });

        s.on("GET", "/dugui/driver/getContainerTranzFeedbackList.do", (r, st) -> {
            Map<String, Object> m = bean("0", "成功");
            m.put("dataset", st.tradeFeedback.getOrDefault(r.p("tradeId"), new ArrayList<>()));
            return m;
        });
        s.on("POST", "/dugui/driver/saveContainerTranzFeedback.do", (r, st) -> {
            String mbrId = r.p("mbrId"), remark = r.p("remark"), tradeId = r.p("tradeId");
            if (st.users.values().stream().noneMatch(u -> u.mbrId.equals(mbrId))) return bean("1", "司机不存在");
            if (tradeId == null || tradeId.isEmpty() || remark == null || remark.trim().isEmpty())
                return bean("2", "反馈内容不能为空");
            List<Map<String, Object>> list = st.tradeFeedback.computeIfAbsent(tradeId, k -> new ArrayList<>());
            list.add(map("feedbackId", tradeId + "-" + (list.size() + 1), "nodeName", "司机反馈", "feedbackStatus", "已反馈",
                    "feedbackTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), "remark", remark));
            s.log("feedback on " + tradeId + " by " + mbrId);
            return bean("0", "反馈成功");
        });
    }

    /** A minimal valid PDF: one A4 page showing each text. */
    static byte[] pdf(List<String> pages) {
        List<String> objs = new ArrayList<>();
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages.size(); i++) kids.append(4 + 2 * i).append(" 0 R ");
        objs.add("<</Type/Catalog/Pages 2 0 R>>");
        objs.add("<</Type/Pages/Kids[" + kids + "]/Count " + pages.size() + ">>");
        objs.add("<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>");
        for (int i = 0; i < pages.size(); i++) {
            String text = "BT /F1 24 Tf 50 760 Td (" + pages.get(i).replaceAll("([()\\\\])", "\\\\$1") + ") Tj ET";
            objs.add("<</Type/Page/Parent 2 0 R/MediaBox[0 0 595 842]/Resources<</Font<</F1 3 0 R>>>>/Contents "
                    + (5 + 2 * i) + " 0 R>>");
            objs.add("<</Length " + text.length() + ">>stream\n" + text + "\nendstream");
        }
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objs.size() + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objs.size(); i++) {
            xref.append(String.format("%010d 00000 n \n", out.length()));
            out.append(i + 1).append(" 0 obj\n").append(objs.get(i)).append("\nendobj\n");
        }
        int start = out.length();
        out.append(xref).append("trailer\n<</Size ").append(objs.size() + 1).append("/Root 1 0 R>>\nstartxref\n")
                .append(start).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** A PNG with one stripe a text, each character a column of its bits. */
    static byte[] png(List<String> lines) throws Exception {
        int w = 8;
        for (String l : lines) w = Math.max(w, l.length() * 4);
        BufferedImage img = new BufferedImage(w, Math.max(1, lines.size()) * 40, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < img.getHeight(); y++) {
            String l = lines.isEmpty() ? "" : lines.get(y / 40);
            for (int x = 0; x < w; x++) {
                int c = x / 4 < l.length() ? l.charAt(x / 4) : 0;
                img.setRGB(x, y, (c >> (y % 40 / 5) & 1) == 1 ? 0x1a1a1a : 0xffffff);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
