// Stand-in for the app's backend, which is not available: the stub server's in-memory data,
// seeded from seed.json, and the media it serves (placeholder images and videos generated for the
// seeded paths, and the files uploaded through the API).
package stubserver;

import com.google.gson.Gson;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

class Store {

    static final long HOUR = 3600_000L, DAY = 24 * HOUR;

    static class User { String id, name, user_name, email, mobile_no, password, profile_image; }
    static class Category { String id, session_name, img_url; }
    static class Question { String id, category_id, title, video_url, video_thumbnail; int duration, views, days_ago; long created; }
    static class Answer { String id, question_id, user_id, video_link; int views, days_ago; long created; }
    static class Comment { String id, question_id, user_id, comments; int days_ago; long created; }
    static class Reply { String id, comment_id, user_id, replies; int days_ago; long created; }

    List<Category> categories;
    List<User> users;
    List<Question> questions;
    List<Answer> answers;
    List<Comment> comments;
    List<Reply> replies;

    static final String DEFAULT_PROFILE = "media/profile/default.png";
    /** Paths of the seeded media; their content is generated when requested. */
    private final transient Set<String> seededMedia = new HashSet<>();
    /** Uploaded files by the path they are served at. */
    private final transient Map<String, Path> uploads = new HashMap<>();
    private transient Path uploadDir;
    private transient int lastId = 1000;

    static Store load() {
        try (Reader r = new InputStreamReader(Store.class.getResourceAsStream("/stubserver/seed.json"), StandardCharsets.UTF_8)) {
            Store s = new Gson().fromJson(r, Store.class);
            s.init();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void init() {
        long now = System.currentTimeMillis();
        // A seeded row of "days_ago": 0 is an hour old; same-age rows are ordered by id.
        for (Question q : questions) { q.created = now - q.days_ago * DAY - HOUR; seededMedia.add(q.video_url); seededMedia.add(q.video_thumbnail); }
        for (Answer a : answers) { a.created = now - a.days_ago * DAY - HOUR; seededMedia.add(a.video_link); }
        for (Comment c : comments) c.created = now - c.days_ago * DAY - HOUR;
        for (Reply r : replies) r.created = now - r.days_ago * DAY - HOUR;
        for (Category c : categories) seededMedia.add(c.img_url);
        for (User u : users) seededMedia.add(u.profile_image);
        seededMedia.add(DEFAULT_PROFILE);
    }

    String newId() {
        return String.valueOf(++lastId);
    }

    /** Newest first; rows of the same time by descending id. */
    static int newestFirst(long created1, String id1, long created2, String id2) {
        int c = Long.compare(created2, created1);
        return c != 0 ? c : Integer.compare(Integer.parseInt(id2), Integer.parseInt(id1));
    }

    User user(String id) { for (User u : users) if (u.id.equals(id)) return u; return null; }
    Category category(String id) { for (Category c : categories) if (c.id.equals(id)) return c; return null; }
    Question question(String id) { for (Question q : questions) if (q.id.equals(id)) return q; return null; }
    Answer answer(String id) { for (Answer a : answers) if (a.id.equals(id)) return a; return null; }
    Comment comment(String id) { for (Comment c : comments) if (c.id.equals(id)) return c; return null; }

    List<Question> questionsOf(String categoryId) {
        List<Question> list = new ArrayList<>();
        for (Question q : questions) if (q.category_id.equals(categoryId)) list.add(q);
        return list;
    }

    List<Answer> answersTo(String questionId) {
        List<Answer> list = new ArrayList<>();
        for (Answer a : answers) if (a.question_id.equals(questionId)) list.add(a);
        list.sort((a, b) -> newestFirst(a.created, a.id, b.created, b.id));
        return list;
    }

    List<Comment> commentsOn(String questionId) {
        List<Comment> list = new ArrayList<>();
        for (Comment c : comments) if (c.question_id.equals(questionId)) list.add(c);
        list.sort((a, b) -> newestFirst(a.created, a.id, b.created, b.id));
        return list;
    }

    /** Oldest first, as a conversation reads. */
    List<Reply> repliesTo(String commentId) {
        List<Reply> list = new ArrayList<>();
        for (Reply r : replies) if (r.comment_id.equals(commentId)) list.add(r);
        list.sort(Comparator.comparingLong((Reply r) -> r.created).thenComparingInt(r -> Integer.parseInt(r.id)));
        return list;
    }

    /** Stores an uploaded file and returns the relative path it is served at. */
    String saveUpload(String baseName, String filename, byte[] content) throws IOException {
        if (uploadDir == null) uploadDir = Files.createTempDirectory("stubserver-uploads");
        int dot = filename == null ? -1 : filename.lastIndexOf('.');
        String name = baseName + (dot >= 0 ? filename.substring(dot).toLowerCase() : ".bin");
        Path file = uploadDir.resolve(name);
        Files.write(file, content);
        String path = "media/upload/" + name;
        uploads.put(path, file);
        return path;
    }

    void deleteUploads() {
        try {
            for (Path p : uploads.values()) Files.deleteIfExists(p);
            if (uploadDir != null) Files.deleteIfExists(uploadDir);
        } catch (IOException ignored) {
        }
    }

    /** Content served by GET at the relative path, or null. */
    byte[] media(String path) throws IOException {
        if (uploads.containsKey(path)) return Files.readAllBytes(uploads.get(path));
        if (!seededMedia.contains(path)) return null;
        if (path.endsWith(".png")) return placeholderPng(path);
        // A bare MP4 "ftyp" box: enough for a player that keeps only the path.
        return new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2', 0, 0, 0, 0, 'm', 'p', '4', '2', 'i', 's', 'o', 'm'};
    }

    /** A 96x96 square in a colour taken from the path, with a lighter disc in the middle. */
    private static byte[] placeholderPng(String path) throws IOException {
        int color = 0x404040 | (path.hashCode() & 0x7f7f7f);
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 96; y++)
            for (int x = 0; x < 96; x++)
                img.setRGB(x, y, (x - 48) * (x - 48) + (y - 48) * (y - 48) < 900 ? color | 0x808080 : color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
