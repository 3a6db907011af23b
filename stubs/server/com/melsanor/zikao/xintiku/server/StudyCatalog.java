// Stand-in for the app's API server: the study catalogue and the learner's choices.
// Education levels with their majors, the provinces and subjects of a major, the knowledge tree of a subject (its
// points are the ExamBank nodes), identity labels and private-class categories; per learner the reported major, the
// chosen label and categories, and the study time per course.
package com.melsanor.zikao.xintiku.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import static com.melsanor.zikao.xintiku.server.BackendServer.obj;

public final class StudyCatalog {
    /** majorCodeId -> education level {majorCodeId, majorCodeName, majorList[{id, name, label, type}]} */
    private final Map<Integer, Map<String, Object>> levels = new LinkedHashMap<>();
    /** majorId -> subjects [{id, name}] */
    private final Map<Integer, List<Map<String, Object>>> subjects = new ConcurrentHashMap<>();
    /** subjectId -> chapters {name, nodeIds} */
    private final Map<Integer, List<Object[]>> chapters = new ConcurrentHashMap<>();
    /** [prefix, [id, name]...] */
    private final List<Object[]> provinces = new ArrayList<>();
    private final List<Map<String, Object>> tags = new CopyOnWriteArrayList<>(), categories = new CopyOnWriteArrayList<>();
    /** studentId -> {majorCodeId, majorId} as reported */
    private final Map<String, Map<String, Object>> choices = new ConcurrentHashMap<>();
    /** userId -> chosen identity label / private-class category ids */
    private final Map<String, Integer> chosenTags = new ConcurrentHashMap<>();
    private final Map<String, List<Integer>> chosenCategories = new ConcurrentHashMap<>();
    /** userId -> study time per course {name, lessonType0 (live seconds), lessonType1 (replay seconds)} */
    private final Map<String, List<Map<String, Object>>> studyTimes = new ConcurrentHashMap<>();

    public StudyCatalog() {
        level(1, "高中/中专", "ASSOCIATE", obj("id", 201, "name", "行政管理", "label", "公务员,企事业单位"),
                obj("id", 202, "name", "会计", "label", "财务,审计,税务"));
        level(2, "大专", "BACHELOR", obj("id", 301, "name", "汉语言文学", "label", "教师,编辑"),
                obj("id", 302, "name", "计算机科学与技术", "label", "程序员,运维"));
        for (int majorId : new int[]{201, 202, 301, 302}) {
            subjects.put(majorId, new ArrayList<>(Arrays.asList(obj("id", 11, "name", "马克思主义基本原理概论"),
                    obj("id", majorId * 10 + 2, "name", majorId < 300 ? "大学语文" : "英语（二）"))));
        }
        chapters.put(11, new ArrayList<>(Arrays.<Object[]>asList(new Object[]{"第一章 物质世界和实践", new int[]{101, 102}})));
        provinces.add(new Object[]{"B", new Object[]{1, "北京"}});
        provinces.add(new Object[]{"G", new Object[]{19, "广东"}});
        provinces.add(new Object[]{"J", new Object[]{10, "江苏"}, new Object[]{14, "江西"}});
        provinces.add(new Object[]{"S", new Object[]{9, "上海"}});
        tags.add(obj("id", 1, "name", "在职提升", "introduction", "工作之余提升学历", "select", false));
        tags.add(obj("id", 2, "name", "在校学生", "introduction", "在读同时考取文凭", "select", false));
        tags.add(obj("id", 3, "name", "自由职业", "introduction", "时间灵活自主学习", "select", false));
        String[] names = {"英语", "数学", "计算机", "管理学", "法学"};
        for (int i = 0; i < names.length; i++) categories.add(obj("id", 21 + i, "name", names[i], "introduction", names[i] + "私教课", "select", false));
    }

    private void level(int majorCodeId, String name, String type, Map<String, Object>... majors) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> m : majors) { m.put("type", type); list.add(m); }
        levels.put(majorCodeId, obj("majorCodeId", majorCodeId, "majorCodeName", name, "majorList", list));
    }

    public Map<String, Map<String, Object>> choices() { return choices; }
    public Map<String, Integer> chosenTags() { return chosenTags; }
    public Map<String, List<Integer>> chosenCategories() { return chosenCategories; }
    public Map<String, List<Map<String, Object>>> studyTimes() { return studyTimes; }

    private Map<String, Object> major(int majorId) {
        for (Map<String, Object> level : levels.values())
            for (Object m : (List<?>) level.get("majorList"))
                if (((Map<?, ?>) m).get("id").equals(majorId)) {
                    Map<String, Object> out = new LinkedHashMap<>((Map<String, Object>) m);
                    out.put("majorCodeId", level.get("majorCodeId"));
                    return out;
                }
        return null;
    }

    private static int intOf(Long v) { return v == null ? 0 : v.intValue(); }

    // ---------------------------------------------------------------- endpoints

    /** Every education level with its majors; with majorCodeId, only that level. */
    Object homepage(BackendServer.Req r) {
        Long code = r.lng("majorCodeId");
        if (code == null) return new ArrayList<>(levels.values());
        if (!levels.containsKey(code.intValue())) throw new IllegalArgumentException("学历层次不存在");
        return Arrays.asList(levels.get(code.intValue()));
    }

    /** The majors of the education level (majorCode), of the type when one is given. */
    Object majors(BackendServer.Req r) {
        Map<String, Object> level = levels.get(intOf(r.lng("majorCode")));
        if (level == null) return new ArrayList<>();
        String type = r.str("majorType");
        List<Object> out = new ArrayList<>();
        for (Object m : (List<?>) level.get("majorList"))
            if (type == null || type.isEmpty() || type.equals(((Map<?, ?>) m).get("type"))) out.add(m);
        return out;
    }

    /** The major the student reported, or {} before any report. */
    Object getChoose(BackendServer.Req r) {
        Map<String, Object> choice = choices.get(String.valueOf(r.str("studentId")));
        if (choice == null) return obj();
        Map<String, Object> major = major((Integer) choice.get("majorId"));
        List<Map<String, Object>> list = subjects.get(choice.get("majorId"));
        return obj("majorCodeId", choice.get("majorCodeId"), "majorId", choice.get("majorId"), "majorName", major.get("name"),
                "majorType", major.get("type"), "subjectId", list.get(0).get("id"));
    }

    Object reportChoose(BackendServer.Req r) {
        String student = r.str("studentId");
        int majorId = intOf(r.lng("majorId"));
        if (student == null || student.isEmpty()) throw new IllegalArgumentException("缺少学员");
        if (major(majorId) == null) throw new IllegalArgumentException("专业不存在");
        choices.put(student, obj("majorCodeId", intOf(r.lng("majorCodeId")), "majorId", majorId));
        return obj();
    }

    Object advertisement(BackendServer.Req r) {
        return obj("imageUrl", r.base() + "static/zkxtk_gift.png", "QRCodeUrl", r.base() + "static/zkxtk_qrcode.png");
    }

    /** The provinces where the major is offered, the first one as the default. */
    Object provinces(BackendServer.Req r) {
        if (major(intOf(r.lng("majorId"))) == null) throw new IllegalArgumentException("专业不存在");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Object[] p : provinces) {
            List<Map<String, Object>> addresses = new ArrayList<>();
            for (int i = 1; i < p.length; i++) addresses.add(obj("id", ((Object[]) p[i])[0], "name", ((Object[]) p[i])[1]));
            list.add(obj("prefix", p[0], "addressList", addresses));
        }
        Object[] first = (Object[]) provinces.get(0)[1];
        return obj("defaultProvinceId", first[0], "defaultProvinceName", first[1], "provinceList", list);
    }

    private boolean offered(int provinceId) {
        for (Object[] p : provinces) for (int i = 1; i < p.length; i++) if (((Object[]) p[i])[0].equals(provinceId)) return true;
        return false;
    }

    Object subjects(BackendServer.Req r) {
        List<Map<String, Object>> list = subjects.get(intOf(r.lng("majorId")));
        if (list == null || !offered(intOf(r.lng("provinceId")))) return new ArrayList<>();
        return list;
    }

    /** The chapters of the subject with their knowledge points; the point the student practised last is marked. */
    Object knowledgeTree(BackendServer.Req r, ExamBank bank) {
        if (!offered(intOf(r.lng("provinceId")))) throw new IllegalArgumentException("该省份未开设");
        String student = String.valueOf(r.str("studentId"));
        ExamBank.Record last = null;
        for (ExamBank.Record rec : bank.records().values())
            if (student.equals(String.valueOf(rec.studentId)) && (last == null || rec.recordId > last.recordId)) last = rec;
        List<Map<String, Object>> tree = new ArrayList<>();
        for (Object[] chapter : chapters.getOrDefault(intOf(r.lng("subjectId")), new ArrayList<>())) {
            List<Map<String, Object>> children = new ArrayList<>();
            for (int nodeId : (int[]) chapter[1]) {
                ExamBank.Node node = bank.nodes().get(nodeId);
                children.add(obj("knowledgeNodeId", nodeId, "knowledgeNodeName", node.name, "examCount", String.valueOf(node.questions.size()),
                        "examScore", String.valueOf(node.questions.size() * 2), "lastExercise", last != null && last.nodeId == nodeId,
                        "children", new ArrayList<>()));
            }
            tree.add(obj("knowledgeNodeId", 0, "knowledgeNodeName", chapter[0], "children", children));
        }
        return obj("knowledgeNodeInfo", tree);
    }

    Object tagList() { return tags; }

    /** The categories, the user's chosen ones selected. */
    Object categoryList(BackendServer.Req r) {
        List<Integer> chosen = chosenCategories.getOrDefault(String.valueOf(r.str("zenvetiaUserId")), new ArrayList<>());
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : categories) {
            Map<String, Object> m = new LinkedHashMap<>(c);
            m.put("select", chosen.contains(c.get("id")));
            out.add(m);
        }
        return out;
    }

    void chooseTag(BackendServer.Req r) {
        int tagId = intOf(r.lng("tagId"));
        if (tags.stream().noneMatch(t -> t.get("id").equals(tagId))) throw new IllegalArgumentException("标签不存在");
        chosenTags.put(String.valueOf(r.str("zenvetiaUserId")), tagId);
    }

    void chooseCategories(BackendServer.Req r) {
        List<Integer> ids = new ArrayList<>();
        for (String id : String.valueOf(r.str("privateClassCategoryIds")).split(",")) {
            int v = id.trim().matches("\\d+") ? Integer.parseInt(id.trim()) : -1;
            if (categories.stream().noneMatch(c -> c.get("id").equals(v))) throw new IllegalArgumentException("分类不存在");
            ids.add(v);
        }
        if (ids.size() > 3) throw new IllegalArgumentException("最多可以选择三个");
        chosenCategories.put(String.valueOf(r.str("zenvetiaUserId")), ids);
    }
}
