// Stand-in for the app's backend, which is not available: the logic of every endpoint of the app's
// network/ApiInterface, over the in-memory Store. Replies carry meta 200 on success; a refusal
// carries meta 201 (404 for an unknown endpoint) and a readable message.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Api {

    /** A file part of a multipart request. */
    static class Upload {
        final String filename;
        final byte[] content;

        Upload(String filename, byte[] content) {
            this.filename = filename;
            this.content = content;
        }
    }

    private final Store store;
    private final String baseUrl;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    Api(Store store, String baseUrl) {
        this.store = store;
        this.baseUrl = baseUrl;
    }

    synchronized String handle(String endpoint, Map<String, String> f, Upload file) throws IOException {
        Map<String, Object> reply;
        switch (endpoint) {
            case "login": reply = login(f); break;
            case "user_signup": reply = signup(f); break;
            case "forgot_password": reply = forgotPassword(f); break;
            case "update_password": reply = updatePassword(f); break;
            case "session_questions": reply = feed(f, allQuestions(false), "No questions yet"); break;
            case "session_trending_questions": reply = feed(f, allQuestions(true), "No questions yet"); break;
            case "session_category_questions": reply = categoryQuestions(f.get("session_id"), f, "question_details"); break;
            case "view_more_category": reply = categoryQuestions(f.get("category_id"), f, "questions"); break;
            case "search": reply = search(f); break;
            case "all_sessions": reply = allSessions(); break;
            case "question_details": reply = questionDetails(f); break;
            case "questions_views": reply = questionViews(f); break;
            case "answers_views": reply = answerViews(f); break;
            case "answered_user_list": reply = answeredUsers(f); break;
            case "questions_comments_list": reply = comments(f); break;
            case "add_comments": reply = addComment(f); break;
            case "add_replies": reply = addReply(f); break;
            case "comments_replies_list": reply = replies(f); break;
            case "save_answer": reply = saveAnswer(f, file); break;
            case "user_answered_questions": reply = userAnswers(f); break;
            case "UserList": reply = profile(f); break;
            case "update_profile": reply = updateProfile(f, file); break;
            default: reply = fail(404, "Unknown endpoint: " + endpoint);
        }
        return gson.toJson(reply);
    }

    // ---- accounts

    private Map<String, Object> login(Map<String, String> f) {
        String key = f.getOrDefault("user_name", "").trim(), password = f.getOrDefault("password", "");
        if (key.isEmpty() || password.isEmpty()) return fail("Please enter your user name or email and your password");
        Store.User u = null;
        for (Store.User x : store.users)
            if (x.user_name.equalsIgnoreCase(key) || x.email.equalsIgnoreCase(key)) u = x;
        if (u == null) return fail("No account found for " + key);
        if (!u.password.equals(password)) return fail("Incorrect password");
        Map<String, Object> data = userRow(u);
        data.put("id", u.id);
        data.put("base_url", baseUrl);
        return ok("Login successful", "data", data);
    }

    private Map<String, Object> signup(Map<String, String> f) {
        String userName = f.getOrDefault("user_name", "").trim(), email = f.getOrDefault("email", "").trim();
        String password = f.getOrDefault("password", "");
        if (userName.isEmpty() || email.isEmpty() || password.isEmpty()) return fail("User name, email and password are required");
        for (Store.User x : store.users) {
            if (x.user_name.equalsIgnoreCase(userName)) return fail("The user name " + userName + " is already taken");
            if (x.email.equalsIgnoreCase(email)) return fail("The email " + email + " is already registered");
        }
        Store.User u = new Store.User();
        u.id = store.newId();
        u.user_name = userName;
        u.email = email;
        u.password = password;
        u.name = f.getOrDefault("name", "").trim().isEmpty() ? userName : f.get("name").trim();
        u.mobile_no = f.getOrDefault("mobile_no", "");
        u.profile_image = Store.DEFAULT_PROFILE;
        store.users.add(u);
        return ok("Registered successfully", "data", obj("id", u.id, "user_name", u.user_name, "email", u.email));
    }

    private Map<String, Object> forgotPassword(Map<String, String> f) {
        String email = f.getOrDefault("email_id", "").trim();
        for (Store.User x : store.users)
            if (x.email.equalsIgnoreCase(email)) return ok("Password reset instructions have been sent to " + email);
        return fail("No account found with the email " + email);
    }

    private Map<String, Object> updatePassword(Map<String, String> f) {
        Store.User u = store.user(f.get("user_id"));
        if (u == null) return fail("User not found");
        String newPassword = f.getOrDefault("new_password", "");
        if (!u.password.equals(f.get("old_password"))) return fail("The old password is incorrect");
        if (newPassword.isEmpty()) return fail("Please enter a new password");
        if (!newPassword.equals(f.get("conform_password"))) return fail("The new password and its confirmation do not match");
        u.password = newPassword;
        return ok("Password updated successfully");
    }

    private Map<String, Object> profile(Map<String, String> f) {
        Store.User u = store.user(f.get("user_id"));
        return u == null ? fail("User not found") : ok("User profile", "data", userRow(u));
    }

    private Map<String, Object> updateProfile(Map<String, String> f, Upload file) throws IOException {
        Store.User u = store.user(f.get("user_id"));
        if (u == null) return fail("User not found");
        String name = f.getOrDefault("name", "").trim();
        boolean hasFile = file != null && file.content.length > 0;
        if (name.isEmpty() && !hasFile) return fail("Please enter a name or choose a picture");
        if (!name.isEmpty()) u.name = name;
        if (hasFile) u.profile_image = store.saveUpload("profile_" + u.id + "_" + store.newId(), file.filename, file.content);
        return ok("Profile updated successfully", "data", obj("user_id", u.id, "name", u.name, "profile_image", u.profile_image));
    }

    // ---- questions

    private List<Store.Question> allQuestions(boolean trending) {
        List<Store.Question> list = new ArrayList<>(store.questions);
        if (trending) list.sort((a, b) -> Integer.compare(b.views, a.views));
        else list.sort((a, b) -> Store.newestFirst(a.created, a.id, b.created, b.id));
        return list;
    }

    private Map<String, Object> feed(Map<String, String> f, List<Store.Question> questions, String emptyMessage) {
        List<Object> rows = new ArrayList<>();
        for (Store.Question q : questions) rows.add(questionRow(q));
        return page(f, rows, "question_details", emptyMessage);
    }

    private Map<String, Object> categoryQuestions(String categoryId, Map<String, String> f, String listKey) {
        if (store.category(categoryId) == null) return fail("Category not found");
        List<Object> rows = new ArrayList<>();
        for (Store.Question q : allQuestions(false)) if (q.category_id.equals(categoryId)) rows.add(questionRow(q));
        return page(f, rows, listKey, "No questions in this category yet");
    }

    private Map<String, Object> search(Map<String, String> f) {
        String title = f.getOrDefault("title", "").trim().toLowerCase();
        if (title.isEmpty()) return fail("Please enter something to search for");
        List<Store.Question> found = new ArrayList<>();
        for (Store.Question q : allQuestions(false)) if (q.title.toLowerCase().contains(title)) found.add(q);
        if (found.isEmpty()) return fail("No questions found for \"" + f.get("title").trim() + "\"");
        return feed(f, found, "No more questions");
    }

    private Map<String, Object> allSessions() {
        List<Object> rows = new ArrayList<>();
        for (Store.Category c : store.categories)
            rows.add(obj("id", c.id, "session_name", c.session_name, "img_url", c.img_url,
                    "noofquestions", String.valueOf(store.questionsOf(c.id).size())));
        return ok("Categories", "data", rows);
    }

    private Map<String, Object> questionDetails(Map<String, String> f) {
        Store.Question q = store.question(f.get("question_id"));
        if (q == null) return fail("Question not found");
        Map<String, Object> details = questionRow(q);
        details.put("comments_count", String.valueOf(store.commentsOn(q.id).size()));
        List<Object> related = new ArrayList<>();
        for (Store.Question r : allQuestions(false))
            if (r.category_id.equals(q.category_id) && r != q) related.add(questionRow(r));
        return ok("Question details", "data", obj("question_details", details,
                "related_questions_count", String.valueOf(related.size()), "related_questions", related));
    }

    private Map<String, Object> questionViews(Map<String, String> f) {
        Store.Question q = store.question(f.get("question_id"));
        if (q == null) return fail("Question not found");
        q.views++;
        return ok("Question view counted", "data", obj("question_id", q.id, "views", String.valueOf(q.views)));
    }

    // ---- answers

    private Map<String, Object> answerViews(Map<String, String> f) {
        Store.Answer a = store.answer(f.get("answer_id"));
        if (a == null) return fail("Answer not found");
        a.views++;
        return ok("Answer view counted", "data", obj("answer_id", a.id, "views", String.valueOf(a.views)));
    }

    private Map<String, Object> answeredUsers(Map<String, String> f) {
        Store.Question q = store.question(f.get("question_id"));
        if (q == null) return fail("Question not found");
        List<Object> rows = new ArrayList<>();
        for (Store.Answer a : store.answersTo(q.id)) {
            Map<String, Object> row = answererRow(a);
            row.put("video_thumbnail", q.video_thumbnail);
            row.put("category_name", store.category(q.category_id).session_name);
            rows.add(row);
        }
        return page(f, rows, "user_details", "No answers yet");
    }

    private Map<String, Object> saveAnswer(Map<String, String> f, Upload file) throws IOException {
        Store.User u = store.user(f.get("user_id"));
        Store.Question q = store.question(f.get("question_id"));
        if (u == null) return fail("User not found");
        if (q == null) return fail("Please choose the question you are answering");
        if (file == null || file.content.length == 0) return fail("Please attach the answer video");
        Store.Answer a = new Store.Answer();
        a.id = store.newId();
        a.question_id = q.id;
        a.user_id = u.id;
        a.created = System.currentTimeMillis();
        a.video_link = store.saveUpload("answer_" + a.id, file.filename, file.content);
        store.answers.add(a);
        return ok("Answer uploaded successfully", "data", obj("answer_id", a.id, "question_id", q.id,
                "video_link", a.video_link, "video_duration", f.getOrDefault("video_duration", "")));
    }

    private Map<String, Object> userAnswers(Map<String, String> f) {
        Store.User u = store.user(f.get("user_id"));
        if (u == null) return fail("User not found");
        List<Store.Answer> mine = new ArrayList<>();
        for (Store.Answer a : store.answers) if (a.user_id.equals(u.id)) mine.add(a);
        mine.sort((a, b) -> Store.newestFirst(a.created, a.id, b.created, b.id));
        List<Object> rows = new ArrayList<>();
        for (Store.Answer a : mine) {
            Store.Question q = store.question(a.question_id);
            rows.add(obj("answer_id", a.id, "question_id", q.id, "title", q.title,
                    "category_id", q.category_id, "session_name", store.category(q.category_id).session_name,
                    "video_link", a.video_link, "video_thumbnail", q.video_thumbnail, "views", String.valueOf(a.views)));
        }
        return page(f, rows, "answer_details", "You have not answered any questions yet");
    }

    // ---- comments and replies

    private Map<String, Object> comments(Map<String, String> f) {
        if (store.question(f.get("question_id")) == null) return fail("Question not found");
        List<Object> rows = new ArrayList<>();
        for (Store.Comment c : store.commentsOn(f.get("question_id"))) rows.add(commentRow(c));
        return page(f, rows, "comment_details", "No comments yet");
    }

    private Map<String, Object> addComment(Map<String, String> f) {
        Store.User u = store.user(f.get("user_id"));
        Store.Question q = store.question(f.get("question_id"));
        String text = f.getOrDefault("comments", "").trim();
        if (u == null) return fail("User not found");
        if (q == null) return fail("Question not found");
        if (text.isEmpty()) return fail("Please write a comment");
        Store.Comment c = new Store.Comment();
        c.id = store.newId();
        c.question_id = q.id;
        c.user_id = u.id;
        c.comments = text;
        c.created = System.currentTimeMillis();
        store.comments.add(c);
        return ok("Comment added", "data", commentRow(c));
    }

    private Map<String, Object> addReply(Map<String, String> f) {
        Store.User u = store.user(f.get("user_id"));
        Store.Comment c = store.comment(f.get("comment_id"));
        String text = f.getOrDefault("replies", "").trim();
        if (u == null) return fail("User not found");
        if (c == null) return fail("Comment not found");
        if (text.isEmpty()) return fail("Please write a reply");
        Store.Reply r = new Store.Reply();
        r.id = store.newId();
        r.comment_id = c.id;
        r.user_id = u.id;
        r.replies = text;
        r.created = System.currentTimeMillis();
        store.replies.add(r);
        return ok("Reply added", "data", replyRow(r));
    }

    private Map<String, Object> replies(Map<String, String> f) {
        if (store.comment(f.get("comment_id")) == null) return fail("Comment not found");
        List<Object> rows = new ArrayList<>();
        for (Store.Reply r : store.repliesTo(f.get("comment_id"))) rows.add(replyRow(r));
        return ok(rows.isEmpty() ? "No replies yet" : "Replies", "data", obj("replies_details", rows));
    }

    // ---- rows

    private Map<String, Object> userRow(Store.User u) {
        return obj("user_id", u.id, "name", u.name, "user_name", u.user_name, "email", u.email,
                "mobile_no", u.mobile_no, "profile_image", u.profile_image);
    }

    private Map<String, Object> questionRow(Store.Question q) {
        List<Object> answerers = new ArrayList<>();
        for (Store.Answer a : store.answersTo(q.id)) answerers.add(answererRow(a));
        return obj("question_id", q.id, "question_title", q.title, "category_id", q.category_id,
                "category_name", store.category(q.category_id).session_name, "video_url", q.video_url,
                "video_thumbnail", q.video_thumbnail, "duration", String.valueOf(q.duration),
                "video_time", String.format("%d:%02d", q.duration / 60, q.duration % 60),
                "views", String.valueOf(q.views), "days_ago", ago(q.created), "answered_users", answerers);
    }

    private Map<String, Object> answererRow(Store.Answer a) {
        Store.User u = store.user(a.user_id);
        return obj("answer_id", a.id, "user_id", u.id, "name", u.name, "profile_image", u.profile_image,
                "video_link", a.video_link, "views", String.valueOf(a.views));
    }

    private Map<String, Object> commentRow(Store.Comment c) {
        Store.User u = store.user(c.user_id);
        return obj("comment_id", c.id, "question_id", c.question_id, "user_id", u.id, "name", u.name,
                "profile_image", u.profile_image, "comments", c.comments, "days_ago", ago(c.created),
                "replies_count", String.valueOf(store.repliesTo(c.id).size()));
    }

    private Map<String, Object> replyRow(Store.Reply r) {
        Store.User u = store.user(r.user_id);
        return obj("reply_id", r.id, "comment_id", r.comment_id, "user_id", u.id, "name", u.name,
                "profile_image", u.profile_image, "replies", r.replies, "days_ago", ago(r.created));
    }

    // ---- helpers

    /** One page of rows by the "page" and "limit" fields; next_page is "-1" on the last page. */
    private static Map<String, Object> page(Map<String, String> f, List<Object> rows, String listKey, String emptyMessage) {
        int page = number(f.get("page"), 1), limit = number(f.get("limit"), 10);
        int from = (int) Math.min((long) (page - 1) * limit, rows.size()), to = (int) Math.min((long) from + limit, rows.size());
        List<Object> slice = from < to ? rows.subList(from, to) : Collections.emptyList();
        return ok(slice.isEmpty() ? emptyMessage : "Success", "current_page", String.valueOf(page),
                "next_page", to < rows.size() ? String.valueOf(page + 1) : "-1", "data", obj(listKey, slice));
    }

    private static int number(String s, int fallback) {
        try {
            int n = Integer.parseInt(s == null ? "" : s.trim());
            return n > 0 ? n : fallback;
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static String ago(long created) {
        long minutes = (System.currentTimeMillis() - created) / 60_000;
        if (minutes < 1) return "Just now";
        if (minutes < 60) return minutes + (minutes == 1 ? " minute ago" : " minutes ago");
        if (minutes < 24 * 60) return minutes / 60 + (minutes < 120 ? " hour ago" : " hours ago");
        long days = minutes / (24 * 60);
        return days + (days == 1 ? " day ago" : " days ago");
    }

    private static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    private static Map<String, Object> ok(String message, Object... more) {
        Map<String, Object> m = obj("meta", 200, "message", message);
        m.putAll(obj(more));
        return m;
    }

    private static Map<String, Object> fail(String message) {
        return fail(201, message);
    }

    private static Map<String, Object> fail(int meta, String message) {
        return obj("meta", meta, "message", message);
    }
}
