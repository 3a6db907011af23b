// Stand-in for the app's API server: the question bank. Knowledge nodes with
// their papers, the practice records, and the grading of what the app sends in.
package com.melsanor.zikao.xintiku.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/** Knowledge nodes, papers and practice records; {@link #grade} scores a paper from the answers the app sent. */
public final class ExamBank {
    public static final int UNANSWERED = 0, RIGHT = 1, WRONG = 2, HALF = 3;

    /** A knowledge node: its description, the next node, and the paper practised on it. */
    public static final class Node {
        public final int nodeId;
        public final String name, description;
        public final int nextNodeId;
        public final List<JsonObject> questions = new CopyOnWriteArrayList<>();
        public Node(int nodeId, String name, String description, int nextNodeId) {
            this.nodeId = nodeId; this.name = name; this.description = description; this.nextNodeId = nextNodeId;
        }
    }

    /** A submitted practice: the paper with the student's answers, their status and score. */
    public static final class Record {
        public final int recordId, nodeId;
        public final String studentId;
        public final List<JsonObject> questions;
        public final int answerTime;
        public final double score, paperScore;
        Record(int recordId, int nodeId, String studentId, List<JsonObject> questions, int answerTime, double score, double paperScore) {
            this.recordId = recordId; this.nodeId = nodeId; this.studentId = studentId; this.questions = questions;
            this.answerTime = answerTime; this.score = score; this.paperScore = paperScore;
        }
    }

    private final Map<Integer, Node> nodes = new ConcurrentHashMap<>();
    private final Map<Integer, Record> records = new ConcurrentHashMap<>();
    private final AtomicInteger nextRecordId = new AtomicInteger(5001);
    /** (studentId + ":" + questionId) -> 1 useful / 0 useless */
    private final Map<String, Integer> evaluations = new ConcurrentHashMap<>();
    private final List<Map<String, Object>> errorReports = new CopyOnWriteArrayList<>();

    public ExamBank() { seed(); }

    public Map<Integer, Node> nodes() { return nodes; }
    public Map<Integer, Record> records() { return records; }
    public Map<String, Integer> evaluations() { return evaluations; }
    public List<Map<String, Object>> errorReports() { return errorReports; }

    // ---------------------------------------------------------------- endpoints

    Object nodeInfo(BackendServer.Req r) {
        Node node = nodes.get(intOf(r.lng("nodeId")));
        if (node == null) throw new IllegalArgumentException("知识点不存在");
        Record last = lastRecord(r.str("studentId"), node.nodeId);
        return BackendServer.obj("nodeId", node.nodeId, "name", node.name, "description", node.description,
                "complete", last != null, "recordId", last == null ? 0 : last.recordId);
    }

    /** A new paper for the node, or the graded questions of a record (recordId > 0). */
    Object paper(BackendServer.Req r) {
        int recordId = intOf(r.lng("recordId"));
        List<JsonObject> questions;
        int nodeId = intOf(r.lng("nodeId"));
        if (recordId > 0) {
            Record record = records.get(recordId);
            if (record == null) throw new IllegalArgumentException("练习记录不存在");
            questions = record.questions;
            nodeId = record.nodeId;
        } else {
            Node node = nodes.get(nodeId);
            if (node == null) throw new IllegalArgumentException("知识点不存在");
            questions = node.questions;
        }
        JsonArray list = new JsonArray();
        int subCount = 0;
        double total = 0;
        for (JsonObject q : questions) {
            list.add(q.deepCopy());
            subCount += q.has("subQuestion") ? q.getAsJsonArray("subQuestion").size() : 1;
            total += q.get("score").getAsDouble();
        }
        return BackendServer.obj("recordId", recordId, "paperId", nodeId, "paperCode", "P" + nodeId, "total", (int) total,
                "totalSubQuestionNum", subCount, "lastPositionSequence", 0, "lastPositionSubSequence", 0, "questionList", list);
    }

    /** Marks a written answer by its score points: {correct, score}. */
    Object judgeAnswer(BackendServer.Req r) {
        int id = intOf(r.lng("subQuestionId"));
        JsonObject q = findQuestion(id > 0 ? id : intOf(r.lng("questionId")));
        if (q == null) throw new IllegalArgumentException("题目不存在");
        double score = pointScores(q, r.str("answer"), null);
        return BackendServer.obj("correct", status(score, q.get("score").getAsDouble()), "score", score);
    }

    Object submitPaper(BackendServer.Req r) {
        Node node = nodes.get(intOf(r.lng("nodeId")));
        if (node == null) throw new IllegalArgumentException("知识点不存在");
        Object answers = r.params.get("answers");
        JsonArray sent = answers instanceof JsonArray ? (JsonArray) answers : new JsonArray();
        List<JsonObject> graded = new ArrayList<>();
        double score = 0, paperScore = 0;
        for (JsonObject q : node.questions) {
            JsonObject copy = q.deepCopy();
            grade(copy, sent);
            score += copy.get("studentScore").getAsDouble();
            paperScore += copy.get("score").getAsDouble();
            graded.add(copy);
        }
        Record record = new Record(nextRecordId.getAndIncrement(), node.nodeId, r.str("studentId"), graded,
                intOf(r.lng("answerTime")), score, paperScore);
        records.put(record.recordId, record);
        return BackendServer.obj("recordId", record.recordId, "score", score);
    }

    /** The result of a record, in the shape of the app's ExamWorkResultEntity. */
    Object result(BackendServer.Req r) {
        Record record = records.get(intOf(r.lng("recordId")));
        if (record == null) throw new IllegalArgumentException("练习记录不存在");
        int right = 0, wrong = 0;
        List<Map<String, Object>> cards = new ArrayList<>();
        for (JsonObject q : record.questions) {
            int correct = q.get("correct").getAsInt();
            if (correct == RIGHT) right++;
            else if (correct == WRONG || correct == HALF) wrong++;
            cards.add(BackendServer.obj("questionId", q.get("questionId").getAsInt(), "sequence", q.get("sequence").getAsInt(),
                    "correct", correct, "questionType", q.get("questionType").getAsString()));
        }
        int rate = record.questions.isEmpty() ? 0 : Math.round(right * 100f / record.questions.size());
        boolean mastered = rate >= 80;
        Node node = nodes.get(record.nodeId);
        return BackendServer.obj("recordId", record.recordId, "modeType", 3, "currentKnowledgeNodeId", record.nodeId,
                "nextKnowledgeNodeId", node == null ? 0 : node.nextNodeId, "hasFinish", 1, "answerTime", record.answerTime,
                "submit", 1, "paperScore", record.paperScore, "totalScore", record.score, "rightQuestionNumber", right,
                "wrongQuestionNumber", wrong, "rightRate", rate, "slogan", mastered ? "掌握得不错，继续保持" : "再接再厉",
                "mastery", mastered ? "MASTERY_MASTERED" : "MASTERY_UNMASTERED", "studentAnswerInfo", cards,
                "wrongQuestionNodeInfo", new ArrayList<>(), "ranking", "", "paperDifficulty", 3, "paperCode", "P" + record.nodeId);
    }

    Object evaluate(BackendServer.Req r) {
        int type = intOf(r.lng("type"));
        evaluations.put(r.str("studentId") + ":" + intOf(r.lng("questionId")), type);
        return BackendServer.obj("type", type);
    }

    Object reportError(BackendServer.Req r) {
        errorReports.add(new LinkedHashMap<>(r.params));
        return BackendServer.obj();
    }

    // ---------------------------------------------------------------- grading

    /**
     * Grades a paper question in place from the app's answers: studentAnswer, correct (0 unanswered, 1 right, 2 wrong,
     * 3 half right) and studentScore. Choices must match the key (a multiple choice with some right and none wrong earns
     * half); blanks earn their own score (in order, or in any order for DISORDER_FILL_BLANK); a written answer keeps the
     * score its marking gave (judge AI), else full marks when the app marked it right; a question with sub-questions is
     * the sum of its parts.
     */
    static void grade(JsonObject q, JsonArray sent) {
        int questionId = q.get("questionId").getAsInt();
        if (q.has("subQuestion")) {
            double score = 0;
            List<Integer> states = new ArrayList<>();
            for (JsonElement e : q.getAsJsonArray("subQuestion")) {
                JsonObject sub = e.getAsJsonObject();
                gradeLeaf(sub, find(sent, questionId, sub.get("questionId").getAsInt()));
                score += sub.get("studentScore").getAsDouble();
                states.add(sub.get("correct").getAsInt());
            }
            q.addProperty("studentScore", score);
            q.addProperty("correct", combine(states));
        } else if (q.has("blankList")) {
            gradeBlanks(q, sent);
        } else {
            gradeLeaf(q, find(sent, questionId, 0));
        }
    }

    private static JsonObject find(JsonArray sent, int questionId, int subId) {
        for (JsonElement e : sent) {
            JsonObject a = e.getAsJsonObject();
            int sentSub = a.has("questionSubId") ? a.get("questionSubId").getAsInt() : 0;
            if (a.get("questionId").getAsInt() == questionId && sentSub == subId) return a;
        }
        return null;
    }

    private static String text(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString().trim();
    }

    private static void gradeLeaf(JsonObject q, JsonObject sent) {
        String type = q.get("questionType").getAsString(), answer = text(sent, "answer"), key = text(q, "questionAnswer");
        double full = q.get("score").getAsDouble(), score;
        int correct;
        if (answer.isEmpty()) {
            correct = UNANSWERED; score = 0;
        } else if ("MULTI_CHOICE".equals(type)) {
            boolean wrongPick = false;
            for (char c : answer.toCharArray()) if (key.indexOf(c) < 0) wrongPick = true;
            boolean all = !wrongPick && answer.length() == key.length();
            correct = wrongPick ? WRONG : all ? RIGHT : HALF;
            score = wrongPick ? 0 : all ? full : full / 2;
        } else if ("ESSAY".equals(type) || "SUBJECTIVE".equals(type)) {
            if ("AI".equals(text(sent, "judge"))) score = Math.max(0, Math.min(full, sent.get("stuScore").getAsDouble()));
            else score = sent.has("correct") && sent.get("correct").getAsInt() == RIGHT ? full : 0;
            correct = status(score, full);
            pointScores(q, answer, q);
        } else {
            correct = answer.equals(key) ? RIGHT : WRONG;
            score = correct == RIGHT ? full : 0;
        }
        q.addProperty("studentAnswer", answer);
        q.addProperty("correct", correct);
        q.addProperty("studentScore", score);
    }

    private static void gradeBlanks(JsonObject q, JsonArray sent) {
        int questionId = q.get("questionId").getAsInt();
        boolean anyOrder = "DISORDER_FILL_BLANK".equals(q.get("questionType").getAsString());
        List<String> keys = new ArrayList<>();
        for (JsonElement e : q.getAsJsonArray("blankList")) keys.add(text(e.getAsJsonObject(), "answer"));
        double score = 0;
        List<Integer> states = new ArrayList<>();
        List<String> given = new ArrayList<>();
        int i = 0;
        for (JsonElement e : q.getAsJsonArray("blankList")) {
            JsonObject blank = e.getAsJsonObject();
            String answer = text(find(sent, questionId, blank.get("id").getAsInt()), "answer");
            boolean right = anyOrder ? keys.remove(answer) : answer.equals(keys.get(i));
            blank.addProperty("studentAnswer", answer);
            blank.addProperty("correct", right ? 1 : 0);
            if (right) score += blank.get("score").getAsDouble();
            states.add(answer.isEmpty() ? UNANSWERED : right ? RIGHT : WRONG);
            given.add(answer);
            i++;
        }
        q.addProperty("studentAnswer", String.join(",", given));
        q.addProperty("studentScore", score);
        q.addProperty("correct", combine(states));
    }

    /** A whole question from its parts: all right 1, all unanswered 0, none right 2, else 3. */
    static int combine(List<Integer> states) {
        int right = 0, unanswered = 0;
        for (int s : states) { if (s == RIGHT) right++; if (s == UNANSWERED) unanswered++; }
        if (right == states.size()) return RIGHT;
        if (unanswered == states.size()) return UNANSWERED;
        boolean someCredit = right > 0 || states.contains(HALF);
        return someCredit ? HALF : WRONG;
    }

    static int status(double score, double full) { return score >= full ? RIGHT : score > 0 ? HALF : WRONG; }

    /** Sum of the score points whose content the answer contains; writes gotScore into the points of `into`. */
    static double pointScores(JsonObject q, String answer, JsonObject into) {
        double total = 0;
        if (!q.has("scorePointList")) return 0;
        for (JsonElement e : q.getAsJsonArray("scorePointList")) {
            JsonObject p = e.getAsJsonObject();
            double got = answer != null && answer.contains(p.get("pointContent").getAsString()) ? p.get("pointScore").getAsDouble() : 0;
            if (into != null) p.addProperty("gotScore", got);
            total += got;
        }
        return total;
    }

    // ---------------------------------------------------------------- lookups

    private Record lastRecord(String studentId, int nodeId) {
        Record last = null;
        for (Record r : records.values())
            if (r.nodeId == nodeId && String.valueOf(r.studentId).equals(String.valueOf(studentId)) && (last == null || r.recordId > last.recordId)) last = r;
        return last;
    }

    private JsonObject findQuestion(int id) {
        for (Node n : nodes.values())
            for (JsonObject q : n.questions) {
                if (q.get("questionId").getAsInt() == id) return q;
                if (q.has("subQuestion"))
                    for (JsonElement e : q.getAsJsonArray("subQuestion"))
                        if (e.getAsJsonObject().get("questionId").getAsInt() == id) return e.getAsJsonObject();
            }
        return null;
    }

    private static int intOf(Long v) { return v == null ? 0 : v.intValue(); }

    // ---------------------------------------------------------------- seed data

    public static JsonObject question(int id, int sequence, String type, String content, double score, String answer, String analysis) {
        JsonObject q = new JsonObject();
        q.addProperty("questionId", id);
        q.addProperty("sequence", sequence);
        q.addProperty("questionType", type);
        q.addProperty("questionContent", "<p>" + content + "</p>");
        q.addProperty("score", score);
        if (answer != null) q.addProperty("questionAnswer", answer);
        q.addProperty("analysis", analysis);
        q.addProperty("mainNodeId", "101");
        q.addProperty("mainNodeName", "物质与意识");
        q.addProperty("mainNodeFrequency", "5");
        q.addProperty("questionSource", "2019年4月自考真题");
        return q;
    }

    /** Options "A:text" …; the ones whose title is in `key` are correct. */
    public static JsonObject options(JsonObject q, String key, String... options) {
        JsonArray list = new JsonArray();
        int i = 1;
        for (String o : options) {
            JsonObject opt = new JsonObject();
            String title = o.substring(0, 1);
            opt.addProperty("sequence", i++);
            opt.addProperty("optionTitle", title);
            opt.addProperty("optionContent", "<p>" + o.substring(2) + "</p>");
            opt.addProperty("correct", key.contains(title) ? 1 : 0);
            list.add(opt);
        }
        q.add("optionList", list);
        return q;
    }

    public static JsonObject blanks(JsonObject q, String... answers) {
        JsonArray list = new JsonArray();
        int id = q.get("questionId").getAsInt() * 10;
        for (String a : answers) {
            JsonObject b = new JsonObject();
            b.addProperty("id", ++id);
            b.addProperty("answer", a);
            b.addProperty("score", q.get("score").getAsDouble() / answers.length);
            list.add(b);
        }
        q.add("blankList", list);
        return q;
    }

    public static JsonObject points(JsonObject q, String... contents) {
        JsonArray list = new JsonArray();
        for (String c : contents) {
            JsonObject p = new JsonObject();
            p.addProperty("pointContent", c);
            p.addProperty("pointScore", q.get("score").getAsDouble() / contents.length);
            list.add(p);
        }
        q.add("scorePointList", list);
        return q;
    }

    public static JsonObject subs(JsonObject q, JsonObject... subs) {
        JsonArray list = new JsonArray();
        double score = 0;
        for (JsonObject s : subs) { list.add(s); score += s.get("score").getAsDouble(); }
        q.add("subQuestion", list);
        q.addProperty("score", score);
        return q;
    }

    private void seed() {
        Node first = new Node(101, "物质与意识", "<p>物质是不依赖于意识又能为意识所反映的<b>客观实在</b>；意识是物质世界长期发展的产物，"
                + "是人脑的机能和属性。</p>", 102);
        String[] choice = {"A:运动", "B:客观实在性", "C:可知性", "D:绝对性"};
        first.questions.add(options(question(1001, 1, "SINGLE_CHOICE", "物质的唯一特性是___", 2, "B", "客观实在性是物质的唯一特性。"), "B", choice));
        first.questions.add(options(question(1002, 2, "MULTI_CHOICE", "意识的本质是", 2, "AC", "意识是人脑的机能，是对客观存在的反映。"),
                "AC", "A:人脑的机能", "B:独立的实体", "C:客观存在的反映", "D:物质的一种形态"));
        first.questions.add(options(question(1003, 3, "JUDGE_CHOICE", "运动是物质的根本属性。", 1, "A", "运动是物质的根本属性和存在方式。"),
                "A", "A:正确", "B:错误"));
        first.questions.add(blanks(question(1004, 4, "ORDER_FILL_BLANK", "意识是人脑对___的反映，实践是检验___的唯一标准。", 2, null,
                "意识是对客观存在的反映；实践是检验真理的唯一标准。"), "客观存在", "真理"));
        first.questions.add(blanks(question(1005, 5, "DISORDER_FILL_BLANK", "唯物辩证法的两个总特征是___和___。", 2, null,
                "普遍联系与永恒发展。"), "联系", "发展"));
        first.questions.add(points(question(1006, 6, "ESSAY", "简述物质和意识的辩证关系。", 6, "物质决定意识，意识反作用于物质。",
                "先讲物质对意识的决定作用，再讲意识的能动作用。"), "物质决定意识", "意识反作用于物质"));
        first.questions.add(subs(question(1007, 7, "JUDGE_ESSAY", "判断并说明理由：意识是物质的产物，所以意识没有能动性。", 0, null,
                        "判断错误，意识具有能动作用。"),
                options(question(10071, 1, "JUDGE_CHOICE", "判断", 1, "B", "错误。"), "B", "A:正确", "B:错误"),
                points(question(10072, 2, "ESSAY", "说明理由", 3, "意识具有能动作用。", "意识对物质有反作用。"), "能动作用")));
        first.questions.add(subs(question(1008, 8, "READING_COMPREHENSION", "物质是___的哲学范畴，意识是___的产物。", 0, null, "完型填空。"),
                options(question(10081, 1, "SINGLE_CHOICE", "第1空", 1, "A", "标志客观实在。"), "A", "A:标志客观实在", "B:主观感受"),
                options(question(10082, 2, "SINGLE_CHOICE", "第2空", 1, "B", "意识是人脑的产物。"), "B", "A:神灵", "B:人脑")));
        first.questions.add(subs(question(1009, 9, "COMPREHENSIVE", "阅读材料：“心诚则灵”。请回答下列问题。", 0, null, "综合题。"),
                options(question(10091, 1, "SINGLE_CHOICE", "该观点属于", 1, "A", "唯心主义。"), "A", "A:唯心主义", "B:唯物主义"),
                points(question(10092, 2, "ESSAY", "请加以评析", 2, "夸大了意识的作用。", "夸大了意识的能动作用。"), "夸大")));
        JsonObject many = subs(question(1010, 10, "MANY_TO_MANY", "将下列观点与派别对应：___；___。", 0, null, "多选多。"),
                question(10101, 1, "SINGLE_CHOICE", "存在就是被感知", 1, "B", "主观唯心主义。"),
                question(10102, 2, "SINGLE_CHOICE", "物质是世界的本原", 1, "A", "唯物主义。"));
        first.questions.add(options(many, "", "A:唯物主义", "B:主观唯心主义", "C:客观唯心主义"));
        nodes.put(first.nodeId, first);

        Node second = new Node(102, "实践与认识", "<p>实践是认识的来源、动力、目的和检验标准。</p>", 0);
        second.questions.add(options(question(2001, 1, "SINGLE_CHOICE", "认识的基础是___", 2, "C", "实践是认识的基础。"), "C",
                "A:感觉", "B:理性", "C:实践", "D:经验"));
        second.questions.add(options(question(2002, 2, "SINGLE_CHOICE", "检验真理的唯一标准是___", 2, "A", "实践是检验真理的唯一标准。"), "A",
                "A:实践", "B:逻辑证明", "C:多数人的意见", "D:权威"));
        nodes.put(second.nodeId, second);
    }
}
