/*
 * Runs as one pass through main, which sets the target, aarDir and gen paths that every helper
 * reads, so no helper works before main has set them. Runtime AARs pass through unpack, rewriteRes
 * and the asset copy, and each one's R.txt is paired with its manifest package; test-only AARs
 * contribute only jars. One aapt run then links every res folder, and its symbol table both checks
 * the app's R.java and supplies the ids in each library's R class. Any failure throws and stops
 * the build.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step run by Maven in generate-sources (java build/AndroidResources.java target):
 * unpacks the AARs that maven-dependency-plugin listed, puts their classes into target/classes
 * (test-only AARs into target/test-classes), rewrites their resources for Debian's aapt v1, links
 * everything with aapt against framework-res, writes each library's R class and Robolectric's
 * test_config.properties. The app's own R.java is checked in and only checked here.
 */
public class AndroidResources {
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    static Path target, aarDir, gen;

    public static void main(String[] args) throws Exception {
        target = Paths.get(args[0]).toAbsolutePath();
        aarDir = target.resolve("aar");
        gen = target.resolve("generated-sources/r");
        List<String> runtime = list("aars-runtime.txt");
        // Copied because list may return a list that rejects removeAll. Dropping runtime entries
        // means a shared AAR is unpacked once, into classes only: runtime [a, b] and test [b, c]
        // leave test as [c].
        List<String> test = new ArrayList<>(list("aars-test.txt"));
        test.removeAll(runtime);

        List<Path> resDirs = new ArrayList<>();
        // Keyed by each unpacked R.txt, in unpacking order; the value is the manifest package, or
        // an empty string when the manifest has no package attribute.
        Map<Path, String> packages = new LinkedHashMap<>();
        Path assets = target.resolve("assets");
        // Rebuilt each run so assets that were dropped don't linger. App assets go in first and
        // each AAR's are copied over them with REPLACE_EXISTING, so on a clashing path a library
        // asset replaces the app's and a later AAR replaces an earlier one.
        deleteTree(assets);
        Files.createDirectories(assets);
        if (Files.isDirectory(Paths.get("src/main/assets"))) copyTree(Paths.get("src/main/assets"), assets);
        for (String aar : runtime) {
            Path dir = unpack(aar, target.resolve("classes"));
            Path res = dir.resolve("res");
            if (Files.isDirectory(res)) {
                rewriteRes(res);
                resDirs.add(res);
            }
            // Only AARs with an R.txt get an R class; manifestPackage throws if such an AAR has no
            // AndroidManifest.xml.
            if (Files.exists(dir.resolve("R.txt"))) packages.put(dir.resolve("R.txt"), manifestPackage(dir));
            if (Files.isDirectory(dir.resolve("assets"))) copyTree(dir.resolve("assets"), assets);
        }
        for (String aar : test) unpack(aar, target.resolve("test-classes"));

        deleteTree(gen);
        Files.createDirectories(gen);
        Path symbols = target.resolve("symbols");
        Files.createDirectories(symbols);
        // -m creates package folders under gen, --auto-add-overlay lets library folders add
        // resources the app's res lacks, and the linked symbol table lands in symbols/R.txt.
        // src/main/res is always the first -S, ahead of the library folders appended below in
        // runtime order.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--no-crunch", "--auto-add-overlay",
                "--min-sdk-version", "21", "-M", "src/main/AndroidManifest.xml", "-I", FRAMEWORK,
                "-F", target.resolve("resources.ap_").toString(), "-J", gen.toString(),
                "--output-text-symbols", symbols.toString(), "-A", assets.toString(), "-S", "src/main/res"));
        for (Path r : resDirs) {
            cmd.add("-S");
            cmd.add(r.toString());
        }
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        // Removed because the checked-in R.java defines this class; Files.delete throws if aapt
        // did not write it at this path.
        Files.delete(gen.resolve("com/renvovik/rofl/R.java"));

        Map<String, String> ids = readSymbols(symbols.resolve("R.txt"));
        checkAppR(ids);
        Map<String, Map<String, String>> byPackage = new TreeMap<>();
        for (Map.Entry<Path, String> e : packages.entrySet()) {
            // Packages equal to the app's get no generated R, since the app's R is checked in and
            // only compared.
            if (e.getValue().equals("com.renvovik.rofl")) continue;
            Map<String, String> lib = byPackage.computeIfAbsent(e.getValue(), k -> new TreeMap<>());
            // Each symbol takes the id from the full link and keeps its own R.txt value only when
            // the link lacks it: a library listing string foo as 0x7f0e0001 gets whatever the
            // linked table holds instead, say 0x7f120033.
            for (Map.Entry<String, String> s : readSymbols(e.getKey()).entrySet())
                lib.put(s.getKey(), ids.getOrDefault(s.getKey(), s.getValue()));
        }
        for (Map.Entry<String, Map<String, String>> e : byPackage.entrySet()) writeR(e.getKey(), e.getValue());

        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + Paths.get("src/main/AndroidManifest.xml").toAbsolutePath()
                + "\nandroid_resource_apk=" + target.resolve("resources.ap_") + "\nandroid_custom_package=com.renvovik.rofl\n");
    }

    /**
     * Paths arrive joined by the platform path separator, so a.aar:b.aar on Unix gives [a.aar,
     * b.aar]; trim drops the trailing newline, and a blank file gives an empty list rather than
     * one empty path.
     */
    static List<String> list(String name) throws IOException {
        String text = Files.readString(target.resolve(name)).trim();
        if (text.isEmpty()) return List.of();
        return Arrays.asList(text.split(File.pathSeparator));
    }

    /** Unzips the AAR once, and its classes.jar and libs/*.jar into classes. */
    static Path unpack(String aar, Path classes) throws IOException {
        // Named after the file minus .aar, so /repo/core-1.2.aar unpacks to aar/core-1.2; AARs
        // sharing a file name share the folder, the later replacing the earlier. Deleting first
        // keeps files from an earlier unpack out.
        Path dir = aarDir.resolve(Paths.get(aar).getFileName().toString().replaceAll("\\.aar$", ""));
        deleteTree(dir);
        unzip(Files.newInputStream(Paths.get(aar)), dir);
        List<Path> jars = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
        if (Files.isDirectory(dir.resolve("libs")))
            try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
                s.filter(f -> f.toString().endsWith(".jar")).forEach(jars::add);
            }
        // classes.jar is extracted before the libs jars and each file overwrites an existing one,
        // so on a clashing class path the jar extracted last wins, across AARs too.
        for (Path jar : jars) unzip(Files.newInputStream(jar), classes);
        return dir;
    }

    static void unzip(InputStream in, Path into) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(new BufferedInputStream(in))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                // && binds tighter than ||, so this skips directory entries and META-INF files
                // ending in .SF; parent directories are created per file below instead.
                if (e.isDirectory() || e.getName().startsWith("META-INF/") && e.getName().endsWith(".SF")) continue;
                // Entry names that normalize to a path outside into, such as ../x, are skipped
                // rather than written.
                Path out = into.resolve(e.getName()).normalize();
                if (!out.startsWith(into)) continue;
                Files.createDirectories(out.getParent());
                Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static String manifestPackage(Path dir) throws IOException {
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
        return m.find() ? m.group(1) : "";
    }

    /** Rewrites an AAR's res copy into what aapt v1 accepts. */
    static void rewriteRes(Path res) throws IOException {
        List<Path> folders;
        try (Stream<Path> s = Files.list(res)) {
            folders = s.collect(Collectors.toList());
        }
        Map<String, String> macros = new HashMap<>();
        Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>\\s*");
        for (Path folder : folders) {
            // Drops any folder with an API qualifier of 30 or more: values-v31 and layout-v30-land
            // go, values-v21 stays. This runs before the macro scan, so macros defined only in
            // such folders are never collected.
            Matcher v = Pattern.compile("-v(\\d+)(-|$)").matcher(folder.getFileName().toString());
            if (v.find() && Integer.parseInt(v.group(1)) >= 30) {
                deleteTree(folder);
                continue;
            }
            if (!folder.getFileName().toString().startsWith("values")) continue;
            for (Path f : xmlFiles(folder)) {
                Matcher m = macro.matcher(Files.readString(f));
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
        }
        // Names of dimens whose value is a percentage, such as <dimen name="w">50%</dimen>,
        // gathered from every XML file so references anywhere can be switched to @fraction.
        Set<String> fractions = new HashSet<>();
        Pattern percent = Pattern.compile("<dimen name=\"([^\"]+)\">([0-9.]+%)</dimen>");
        for (Path f : xmlFiles(res)) {
            Matcher m = percent.matcher(Files.readString(f));
            while (m.find()) fractions.add(m.group(1));
        }
        for (Path f : xmlFiles(res)) {
            String text = Files.readString(f, StandardCharsets.UTF_8), old = text;
            for (Map.Entry<String, String> e : macros.entrySet()) text = text.replace("@macro/" + e.getKey(), e.getValue());
            // A reference is switched only when followed by < or ", so @dimen/w becomes
            // @fraction/w while @dimen/wide stays unless wide is itself a percentage dimen.
            for (String d : fractions) text = text.replace("@dimen/" + d + "<", "@fraction/" + d + "<").replace("@dimen/" + d + "\"", "@fraction/" + d + "\"");
            if (f.getParent().getFileName().toString().startsWith("values")) {
                // Inside values folders the macro definitions are removed, both id forms become
                // items of type id, each percentage dimen becomes a fraction item matching the
                // rewritten references (50% stays 50%), and styleables are deduplicated.
                text = macro.matcher(text).replaceAll("");
                text = text.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                text = text.replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
                text = percent.matcher(text).replaceAll("<item type=\"fraction\" name=\"$1\">$2</item>");
                text = fixStyleables(text);
            } else {
                // Elsewhere, such as in layouts, an @id reference becomes @+id so aapt creates the
                // id even if nothing declares it.
                text = text.replace("\"@id/", "\"@+id/");
            }
            if (!text.equals(old)) Files.writeString(f, text, StandardCharsets.UTF_8);
        }
    }

    /** Drops an attr listed twice in one declare-styleable, and the format of android: attrs. */
    static String fixStyleables(String text) {
        // Each declare-styleable block is matched lazily and rebuilt on its own, so the seen set
        // resets per block and an attr shared by two styleables stays in both.
        Matcher m = Pattern.compile("(?s)<declare-styleable[^>]*>.*?</declare-styleable>").matcher(text);
        StringBuilder out = new StringBuilder();
        while (m.find()) {
            Set<String> seen = new HashSet<>();
            // Matches self-closing attrs and attrs with a body, such as enum children, together
            // with trailing whitespace, so a dropped duplicate leaves no gap. Of <attr name="a"/>
            // listed twice the second becomes empty; <attr name="android:text" format="string"/>
            // keeps only its name.
            Matcher a = Pattern.compile("(?s)<attr\\b[^>]*?\\bname=\"([^\"]+)\"[^>]*?(/>|>.*?</attr>)\\s*").matcher(m.group());
            StringBuilder block = new StringBuilder();
            while (a.find()) {
                String attr = a.group();
                if (!seen.add(a.group(1))) attr = "";
                else if (a.group(1).startsWith("android:")) attr = attr.replaceAll("\\s*format=\"[^\"]*\"", "");
                a.appendReplacement(block, Matcher.quoteReplacement(attr));
            }
            a.appendTail(block);
            m.appendReplacement(out, Matcher.quoteReplacement(block.toString()));
        }
        m.appendTail(out);
        return out.toString();
    }

    static List<Path> xmlFiles(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) {
            return s.filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList());
        }
    }

    /** "type name" -> value (an int or an int[] initializer) from an R.txt. */
    static Map<String, String> readSymbols(Path rtxt) throws IOException {
        Map<String, String> out = new LinkedHashMap<>();
        for (String line : Files.readAllLines(rtxt)) {
            // At most four parts keeps an array whole: "int string app_name 0x7f0e0001" gives key
            // "string app_name" and value "0x7f0e0001", while "int[] styleable Foo { 0x1, 0x2 }"
            // keeps "{ 0x1, 0x2 }" as its value. Shorter lines are ignored; a repeated key keeps
            // its last value.
            String[] parts = line.trim().split(" ", 4);
            if (parts.length == 4) out.put(parts[1] + " " + parts[2], parts[3]);
        }
        return out;
    }

    /** Fails when the checked-in R.java differs from what aapt assigned to a resource that exists. */
    static void checkAppR(Map<String, String> ids) throws IOException {
        String type = "";
        List<String> wrong = new ArrayList<>();
        Pattern cls = Pattern.compile("public static final class (\\w+)");
        // Only int fields with lowercase hex values are compared, and only when aapt has that type
        // and name; array fields and symbols aapt lacks are passed over.
        Pattern field = Pattern.compile("public static final int (\\w+) = (0x[0-9a-f]+);");
        for (String line : Files.readAllLines(Paths.get("src/main/java/com/renvovik/rofl/R.java"))) {
            Matcher c = cls.matcher(line), f = field.matcher(line);
            if (c.find()) type = c.group(1);
            else if (f.find() && ids.containsKey(type + " " + f.group(1)) && !f.group(2).equals(ids.get(type + " " + f.group(1))))
                wrong.add(type + "." + f.group(1) + " " + f.group(2) + " (aapt: " + ids.get(type + " " + f.group(1)) + ")");
        }
        // All mismatches are collected before failing, one per line, such as string.app_name
        // 0x7f0e0001 (aapt: 0x7f0e0002).
        if (!wrong.isEmpty()) throw new IllegalStateException("R.java differs from aapt:\n" + String.join("\n", wrong));
    }

    static void writeR(String pkg, Map<String, String> symbols) throws IOException {
        Map<String, List<String>> types = new TreeMap<>();
        for (Map.Entry<String, String> e : symbols.entrySet()) {
            String[] tn = e.getKey().split(" ");
            // A value starting with { is an int[] initializer, so styleable Foo with value { 0x1,
            // 0x2 } becomes public static final int[] Foo = { 0x1, 0x2 };.
            boolean array = e.getValue().startsWith("{");
            types.computeIfAbsent(tn[0], k -> new ArrayList<>()).add("    public static final int" + (array ? "[] " : " ")
                    + tn[1] + " = " + e.getValue() + ";");
        }
        StringBuilder src = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, List<String>> t : types.entrySet())
            src.append("  public static final class ").append(t.getKey()).append(" {\n")
                    .append(String.join("\n", t.getValue())).append("\n  }\n");
        Path file = gen.resolve(pkg.replace('.', '/') + "/R.java");
        Files.createDirectories(file.getParent());
        Files.writeString(file, src.append("}\n"));
    }

    static void copyTree(Path from, Path to) throws IOException {
        try (Stream<Path> s = Files.walk(from)) {
            for (Path f : (Iterable<Path>) s::iterator) {
                Path out = to.resolve(from.relativize(f).toString());
                if (Files.isDirectory(f)) Files.createDirectories(out);
                else Files.copy(f, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // A child's path sorts after its parent's, so reverse order deletes contents before
            // their directory; a missing dir is a no-op.
            for (Path f : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(f);
        }
    }
}
