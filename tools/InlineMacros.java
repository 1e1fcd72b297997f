/*
 * Gathers definitions from every XML file into one map first, so any file may use any macro, then
 * rewrites each file, saving only those whose text changed.
 */
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

/**
 * aapt 1 does not know aapt2's <macro> resources (material >= 1.9 has hundreds). For one res/ folder:
 * read every <macro name="x">value</macro>, replace each @macro/x in the folder's XML by its value
 * (macros may name other macros), and delete the <macro> elements. Run: java InlineMacros.java RES_DIR
 */
public class InlineMacros {
    /**
     * The lazy body stops at the first </macro>; trailing whitespace goes too, so removal leaves
     * no blank line.
     */
    static final Pattern DEF = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>\\s*", Pattern.DOTALL);
    static final Pattern USE = Pattern.compile("@macro/([A-Za-z0-9_.]+)");

    public static void main(String[] args) throws IOException {
        Path res = Paths.get(args[0]);
        List<Path> xml;
        try (Stream<Path> s = Files.walk(res)) { xml = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList()); }
        Map<String, String> macros = new HashMap<>();
        for (Path p : xml) {
            Matcher m = DEF.matcher(Files.readString(p, StandardCharsets.UTF_8));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        if (macros.isEmpty()) return;
        for (Path p : xml) {
            String text = Files.readString(p, StandardCharsets.UTF_8);
            String out = DEF.matcher(text).replaceAll("");
            // Each pass resolves one nesting level, so @macro/a whose value is @macro/b takes two;
            // ten passes cap cycles, and unknown names are kept as written.
            for (int i = 0; i < 10 && USE.matcher(out).find(); i++) {
                out = USE.matcher(out).replaceAll(r -> Matcher.quoteReplacement(
                        macros.getOrDefault(r.group(1), r.group(0))));
            }
            if (!out.equals(text)) Files.writeString(p, out, StandardCharsets.UTF_8);
        }
    }
}
