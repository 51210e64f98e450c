/*
 * Reads the two class-path lists, unpacks each listed AAR once, then links the app's resources
 * together with the unpacked main-scope resources in a single aapt run. It then writes one R class
 * per library package, using the ids from that run. A .done marker in each AAR's output folder
 * records finished unpacking, so reruns only redo the aapt link and the R classes. The link must
 * finish before writeR runs, since every library field takes its value from the R.txt that aapt
 * writes into the target folder.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step (run by exec-maven-plugin in generate-sources): Maven puts no AAR on a class path,
 * so this unpacks each AAR listed by dependency:build-classpath (classes into target/classes,
 * test-only ones into target/test-classes, resources into target/aar-res), links the resources
 * with Debian's aapt, and writes each library's R class with the ids aapt gave the app.
 * Usage: java build/Aars.java <basedir> <targetdir>
 */
public class Aars {
    /**
     * Passed to aapt with -I so that android: attributes and framework resources resolve; it is
     * only referenced, not packed into the output.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * A library whose manifest declares this package gets no R class from writeR.
     */
    static final String APP_PACKAGE = "mx.welrivex.pingogps";

    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]), target = Paths.get(args[1]);
        List<Path> main = list(target.resolve("aars-main.txt"));
        List<Path> test = list(target.resolve("aars-test.txt"));
        // An AAR on both lists is handled only as a main dependency; test has to be mutable for
        // this call, which is why list returns an ArrayList.
        test.removeAll(main);
        // LinkedHashMap keeps the order of the main list, so with putIfAbsent the first AAR
        // declaring a package supplies that package's R.txt.
        Map<String, Path> libraries = new LinkedHashMap<>(); // package -> R.txt
        List<Path> resDirs = new ArrayList<>();
        for (Path aar : main) {
            // The output folder is named after the file with .aar removed, e.g. lib-1.0.aar
            // unpacks into aar-res/lib-1.0.
            Path out = target.resolve("aar-res").resolve(aar.getFileName().toString().replace(".aar", ""));
            // The marker is written only at the end of unpack, so an AAR whose unpacking stopped
            // partway is unpacked again on the next run.
            if (!Files.exists(out.resolve(".done"))) {
                unpack(aar, target.resolve("classes"), out);
            }
            if (Files.isDirectory(out.resolve("res"))) resDirs.add(out.resolve("res"));
            // Read on every run, also when unpack was skipped, so this file has to survive between
            // builds.
            String pkg = Files.readString(out.resolve("package")).trim();
            // An AAR with no R.txt, or an empty one, declares no symbols and gets no R class.
            if (Files.exists(out.resolve("R.txt")) && Files.size(out.resolve("R.txt")) > 0) {
                libraries.putIfAbsent(pkg, out.resolve("R.txt"));
            }
        }
        // Test AARs only contribute classes: their resources land in aar-test but are neither
        // linked nor given an R class.
        for (Path aar : test) {
            Path out = target.resolve("aar-test").resolve(aar.getFileName().toString().replace(".aar", ""));
            if (!Files.exists(out.resolve(".done"))) unpack(aar, target.resolve("test-classes"), out);
        }
        Path gen = target.resolve("generated-sources/r");
        Files.createDirectories(gen);
        // -m creates package folders under the -J output, --auto-add-overlay lets later -S folders
        // add resources the first one lacks, and -f overwrites earlier outputs.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", FRAMEWORK, "-S", base.resolve("src/main/res").toString()));
        // aapt gives the first -S folder precedence, so the app's own resources win over a library
        // resource of the same type and name.
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        if (Files.isDirectory(base.resolve("src/main/assets"))) {
            cmd.add("-A"); cmd.add(base.resolve("src/main/assets").toString());
        }
        // --output-text-symbols writes R.txt into target, which is read back below; -F receives
        // the packaged resources.
        cmd.addAll(List.of("-J", gen.toString(), "--output-text-symbols", target.toString(),
                "-F", target.resolve("pingogps.ap_").toString()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // Aborts before any R class is written; inheritIO puts aapt's own messages in the build
        // log.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        Map<String, String> values = new HashMap<>();
        for (String line : Files.readAllLines(target.resolve("R.txt"))) {
            // A symbol line holds type, resource type, name and value, e.g. int string app_name
            // 0x7f0b0001 is stored under the key string app_name; the limit of 4 keeps a styleable
            // array's spaced value whole in f[3].
            String[] f = line.split(" ", 4);
            values.put(f[1] + " " + f[2], f[3]);
        }
        for (Map.Entry<String, Path> lib : libraries.entrySet()) {
            // aapt already writes the app's R class under gen through -J, so it is not written
            // again here.
            if (!lib.getKey().equals(APP_PACKAGE)) writeR(gen, lib.getKey(), lib.getValue(), values);
        }
    }

    /**
     * Reads one line of paths joined by the platform path separator; a missing file or blank
     * entries give no paths.
     */
    static List<Path> list(Path file) throws IOException {
        if (!Files.exists(file)) return new ArrayList<>();
        return Arrays.stream(Files.readString(file).trim().split(File.pathSeparator))
                .filter(s -> !s.isEmpty()).map(Paths::get).collect(Collectors.toCollection(ArrayList::new));
    }

    static void unpack(Path aar, Path classes, Path out) throws IOException {
        Files.createDirectories(out);
        Files.createDirectories(classes);
        String pkg = "";
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String name = e.getName();
                if (e.isDirectory()) continue;
                // The main classes.jar and any jars bundled under libs/ are all merged into the
                // same classes folder.
                if (name.equals("classes.jar") || (name.startsWith("libs/") && name.endsWith(".jar"))) {
                    try (InputStream in = zip.getInputStream(e)) { extractJar(in, classes); }
                } else if (name.startsWith("res/")) {
                    byte[] data = zip.getInputStream(e).readAllBytes();
                    // Only XML under res/ goes through fix; other resources are copied byte for
                    // byte.
                    if (name.endsWith(".xml")) data = fix(name, new String(data, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
                    Path dest = out.resolve(name);
                    Files.createDirectories(dest.getParent());
                    Files.write(dest, data);
                } else if (name.equals("R.txt")) {
                    Files.write(out.resolve("R.txt"), zip.getInputStream(e).readAllBytes());
                } else if (name.equals("AndroidManifest.xml")) {
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(
                            new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8));
                    // The first package attribute in the text manifest is taken; without one, pkg
                    // keeps its initial value.
                    if (m.find()) pkg = m.group(1);
                }
            }
        }
        Files.writeString(out.resolve("package"), pkg);
        // Written last, after the package file, as the sign that this folder is complete.
        Files.writeString(out.resolve(".done"), "");
    }

    static void extractJar(InputStream in, Path classes) throws IOException {
        ZipInputStream jar = new ZipInputStream(in);
        for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
            // && binds tighter than ||: directories are skipped, and so are META-INF entries
            // except those under META-INF/services/, which keeps ServiceLoader registrations.
            if (e.isDirectory() || e.getName().startsWith("META-INF/") && !e.getName().startsWith("META-INF/services/")) continue;
            Path dest = classes.resolve(e.getName());
            Files.createDirectories(dest.getParent());
            // Copies only the current entry; when two jars hold the same path, the one extracted
            // later wins.
            Files.copy(jar, dest, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /** aapt v1 rejects three constructs of newer AARs. */
    static String fix(String name, String xml) {
        if (name.startsWith("res/values")) {
            // A bare <id name="x"/> becomes <item type="id" name="x"/>.
            xml = xml.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            // A format on an android: attr is dropped in either attribute order, e.g. <attr
            // format="color" name="android:textColor"/> becomes <attr name="android:textColor"/>.
            xml = xml.replaceAll("<attr format=\"[^\"]*\" (name=\"android:)", "<attr $1")
                    .replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1");
        } else {
            // In layouts and other non-values files a plain @id/ reference becomes @+id/, which
            // declares the id if no values file does.
            xml = xml.replace("\"@id/", "\"@+id/");
        }
        return xml;
    }

    static void writeR(Path gen, String pkg, Path rTxt, Map<String, String> values) throws IOException {
        // TreeMap sorts the nested classes by resource type, e.g. attr before id before string.
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String line : Files.readAllLines(rTxt)) {
            String[] f = line.split(" ", 4);
            if (f.length < 4) continue;
            // Values come from the app's link, not from the library's own R.txt; a symbol missing
            // from the app link is left out.
            String value = values.get(f[1] + " " + f[2]);
            if (value == null) continue;
            // Styleable arrays arrive as a brace list, so they become an array creation
            // expression, e.g. new int[] { 0x7f010000, 0x7f010001 }.
            if (f[0].equals("int[]")) value = "new int[] " + value;
            types.computeIfAbsent(f[1], k -> new StringBuilder())
                    .append("        public static ").append(f[0]).append(' ').append(f[2])
                    .append(" = ").append(value).append(";\n");
        }
        StringBuilder src = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        types.forEach((type, fields) -> src.append("    public static final class ").append(type)
                .append(" {\n").append(fields).append("    }\n"));
        src.append("}\n");
        // The file goes under gen in the folder of its package, e.g. com.example.lib gives
        // com/example/lib/R.java.
        Path file = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(file.getParent());
        Files.writeString(file, src);
    }
}
