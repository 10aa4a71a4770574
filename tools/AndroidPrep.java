/*
 * Runs the Android build steps in a fixed order, because each one uses what the previous one
 * wrote. The unpacked AARs feed the class copy, the manifest merge and the resource fixes. aapt's
 * R.txt then feeds both the check of the hand-written R.java files and the generated library R
 * classes, and the merged manifest and resources.ap_ end up in Robolectric's properties. Most
 * steps leave a marker or cache (.unpacked, .fixed, aar-classes.stamp, framework-public.txt,
 * .compiled) and skip their work on a later run while it still matches. State shared between
 * methods is static: opt, verbose and the macros of the AAR being fixed.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.tools.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * The Android part of the Maven build, run as a single-file Java program (java AndroidPrep.java ...)
 * by exec-maven-plugin in generate-sources. It needs only the JDK, Debian's aapt and framework-res.apk.
 *
 *  1. AAR classes: Maven puts no AAR on a class path. Every AAR of the resolved dependency list
 *     (dependency:list output) is unpacked and its classes.jar (and libs/*.jar) copied into
 *     target/classes (compile/runtime/provided scope) or target/test-classes (test scope), the two
 *     folders that are always on kotlinc's, javac's and Surefire's class paths.
 *     META-INF/*.kotlin_module files are renamed per artifact (they would overwrite each other and
 *     kotlinc needs every one of them to see top-level functions); META-INF/services files are merged.
 *  2. Resources: the AARs' res folders are copied with the fixes Debian's aapt 1 (Android 10) needs:
 *     aapt2-only <id name=".."/> becomes <item type="id" name=".."/>; framework attributes newer than
 *     the API 29 framework-res.apk (android:lStar, ...) are dropped from declare-styleable, style items
 *     and XML attributes. Then aapt packages app res (first, wins) + AAR res (overlays) into
 *     resources.ap_ and writes R.txt with the final ids.
 *  3. Checks that the hand-written R.java of the app has exactly the ids aapt gave (res/values/public.xml
 *     pins them); a mismatch fails the build.
 *  4. Generates an R class for every AAR's package from the AAR's own R.txt with the final ids
 *     (styleable arrays re-sorted by final id, framework attribute ids kept from the AAR's R.txt, so
 *     android:lStar is still there at run time), compiles them into target/classes (into
 *     target/test-classes for test-only AARs).
 *  5. Merges <activity> entries of the AAR manifests into the app manifest, and writes
 *     com/android/tools/test_config.properties for Robolectric into target/test-classes.
 */
public class AndroidPrep {
    static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    /**
     * Command-line options, keyed by name without the leading --; every step reads its paths and
     * switches from here.
     */
    static Map<String, String> opt = new HashMap<>();
    static boolean verbose;

    /**
     * One matched line of the dependency list. key() names the AAR's folders and marker files, and
     * test() sends its classes and R class to test-classes.
     */
    record Dep(String group, String artifact, String type, String version, String scope, Path file) {
        String key() { return group + "_" + artifact + "_" + version; }
        boolean test() { return scope.equals("test"); }
    }

    /**
     * An unpacked AAR: its dependency, its folder, and the package attribute of its manifest (null
     * when there is none).
     */
    record Aar(Dep dep, Path dir, String pkg) {}

    public static void main(String[] args) throws Exception {
        // Arguments are read in pairs: "--out target/android" gives opt out=target/android. An odd
        // last argument is ignored, and a later pair with the same name replaces an earlier one.
        for (int i = 0; i + 1 < args.length; i += 2) opt.put(args[i].replaceFirst("^--", ""), args[i + 1]);
        verbose = Boolean.parseBoolean(opt.getOrDefault("verbose", "false"));
        long t0 = System.currentTimeMillis();
        // out, classes, test-classes, deps, manifest, res, framework and src are required. An
        // absent one reaches Paths.get as null, and the run stops with an exception.
        Path out = Paths.get(opt.get("out"));
        Path classes = Paths.get(opt.get("classes"));
        Path testClasses = Paths.get(opt.get("test-classes"));
        Files.createDirectories(out);
        if (opt.containsKey("tmp")) Files.createDirectories(Paths.get(opt.get("tmp")));   // java.io.tmpdir of the tests
        // Fails before any work when aapt does not run or framework-res.apk is missing, so the
        // error names the tool rather than a later step.
        checkTools();

        List<Dep> deps = readDeps(Paths.get(opt.get("deps")));
        List<Aar> aars = new ArrayList<>();
        // Only dependencies of type aar are unpacked; jar and other types are left as Maven
        // resolved them.
        for (Dep d : deps) if (d.type().equals("aar")) aars.add(unpack(d, out.resolve("aar")));

        copyAarClasses(aars, out, classes, testClasses);

        // ---- manifest
        Path appManifest = Paths.get(opt.get("manifest"));
        Path mergedManifest = out.resolve("AndroidManifest.xml");
        // The merge returns the namespace, which relative component names were resolved against;
        // the same value becomes android_custom_package for Robolectric below.
        String appPkg = mergeManifest(appManifest, aars, mergedManifest);

        // ---- resources
        Set<String> frameworkPublic = frameworkPublic(out);
        // The order of resDirs becomes the order of the -S options: the app's res first, then each
        // AAR in dependency-list order.
        List<Path> resDirs = new ArrayList<>();
        Path appRes = Paths.get(opt.get("res"));
        // Out-parameter of appResForAapt1. It stays {0, 0} when public.xml pins no attr type or
        // pins it at 0x01; otherwise it holds the two type ids to trade back after packaging.
        int[] swap = {0, 0};
        if (Files.isDirectory(appRes)) resDirs.add(appResForAapt1(appRes, out.resolve("app-res"), swap));
        for (Aar a : aars) {
            Path res = a.dir().resolve("res");
            // Missing or empty res folders are left out. Each remaining AAR gets its own fixed
            // copy under res/<key>.
            if (Files.isDirectory(res) && hasFiles(res)) resDirs.add(fixRes(res, out.resolve("res").resolve(a.dep().key()), frameworkPublic));
        }
        Path apk = out.resolve("resources.ap_");
        Path gen = out.resolve("aapt-gen");
        // Emptied on each run, so it holds only the Java sources of this run's -J output.
        deleteTree(gen);
        Files.createDirectories(gen);
        // -f overwrites resources.ap_, -m creates package folders under -J, --auto-add-overlay
        // lets the overlay folders add resources that the app's res lacks, and
        // --no-version-vectors keeps vector drawables as they are. --output-text-symbols writes
        // R.txt into out, where it is read just below.
        List<String> cmd = new ArrayList<>(List.of(opt.getOrDefault("aapt", "aapt"), "package", "-f", "-m",
                "--auto-add-overlay", "--no-version-vectors",
                "-M", mergedManifest.toString(),
                "-I", opt.get("framework"),
                "-J", gen.toString(), "--output-text-symbols", out.toString(),
                "-F", apk.toString()));
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        Path assets = opt.containsKey("assets") ? Paths.get(opt.get("assets")) : null;
        if (assets != null && Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        // aapt's output is printed only when it fails or when verbose is set.
        run(cmd);
        // Runs before R.txt is read, so appR, the checks and the generated R classes all see the
        // ids of public.xml rather than the traded ones.
        if (swap[0] != 0) swapTypeIds(apk, out.resolve("R.txt"), swap[0], swap[1]);
        RTxt appR = RTxt.read(out.resolve("R.txt"));

        // ---- the app's hand-written R must agree with aapt
        // ---- every hand-written R.java (the app's and the bundled SDKs') must agree with aapt
        Path src = Paths.get(opt.get("src"));
        Set<String> handPkgs = new HashSet<>();
        try (Stream<Path> s = Files.walk(src)) {
            // Sorted so the checks run, and the first failing file stops the build, in the same
            // order on every run. The folder of each R.java relative to src gives its package:
            // com/x/R.java gives com.x.
            for (Path handR : s.filter(p -> p.getFileName().toString().equals("R.java")).sorted().toList()) {
                handPkgs.add(src.relativize(handR.getParent()).toString().replace(File.separatorChar, '.'));
                checkHandWrittenR(handR, appR);
            }
        }

        // ---- R classes of the libraries (not for a package whose R.java is in the tree)
        generateLibraryR(aars, appR, handPkgs, out.resolve("r-src"), classes, testClasses);

        // ---- the sources the build compiles: src/main/java less the left-out list
        if (opt.containsKey("left-out")) copySources(src, Paths.get(opt.get("left-out")), Paths.get(opt.get("src-copy")));

        // ---- Robolectric's build-system API
        Path cfg = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        StringBuilder sb = new StringBuilder("# written by tools/AndroidPrep.java\n");
        // Absolute paths keep the entries valid whatever folder the tests run in.
        sb.append("android_merged_manifest=").append(mergedManifest.toAbsolutePath()).append('\n');
        sb.append("android_resource_apk=").append(apk.toAbsolutePath()).append('\n');
        sb.append("android_custom_package=").append(appPkg).append('\n');
        if (assets != null && Files.isDirectory(assets))
            sb.append("android_merged_assets=").append(assets.toAbsolutePath()).append('\n');
        // An unchanged properties file keeps its modification time, so a rerun with the same
        // inputs leaves test-classes as it was.
        writeIfChanged(cfg, sb.toString());
        System.out.printf("[android] %d AARs, %d res folders, %d resources, package %s: %.1fs%n",
                aars.size(), resDirs.size(), appR.entries.size(), appPkg, (System.currentTimeMillis() - t0) / 1000.0);
    }

    /**
     * Runs "aapt version" and treats a failure to start, or any exit code but 0, as a missing
     * tool. When both checks fail, one message names both problems.
     */
    static void checkTools() {
        String aapt = opt.getOrDefault("aapt", "aapt");
        boolean ok;
        try { ok = new ProcessBuilder(aapt, "version").redirectErrorStream(true).start().waitFor() == 0; }
        catch (Exception e) { ok = false; }
        Path fw = Paths.get(opt.get("framework"));
        if (!ok || !Files.isRegularFile(fw))
            throw new IllegalStateException((ok ? "" : "'" + aapt + "' does not run. ")
                    + (Files.isRegularFile(fw) ? "" : fw + " is missing. ")
                    + "Install Debian's packages: sh tools/setup-debian.sh (apt-get install aapt android-framework-res)");
    }

    // ------------------------------------------------------------------ dependencies
    static final Pattern DEP = Pattern.compile(
            "^\\s*([^:\\s]+):([^:\\s]+):([^:\\s]+):(?:([^:\\s]+):)?([^:\\s]+):([a-z]+):(/\\S+?)(?:\\s.*)?$");

    /**
     * Reads dependency:list output line by line. DEP expects
     * group:artifact:type[:classifier]:version:scope:/absolute/path, so "
     * g:a:aar:v:test:/m/a.aar" gives Dep(g, a, aar, v, test, /m/a.aar) with key g_a_v. The
     * classifier is matched but not kept, text after a blank following the path is ignored, and
     * lines of another shape (headers, paths not starting with /) are skipped. An empty result
     * stops the run instead of packaging with no dependencies.
     */
    static List<Dep> readDeps(Path list) throws IOException {
        List<Dep> deps = new ArrayList<>();
        for (String line : Files.readAllLines(list)) {
            Matcher m = DEP.matcher(line);
            if (m.matches()) deps.add(new Dep(m.group(1), m.group(2), m.group(3), m.group(5), m.group(6), Paths.get(m.group(7))));
        }
        if (deps.isEmpty()) throw new IllegalStateException("no dependencies read from " + list);
        return deps;
    }

    /**
     * Unpacks each AAR once into aar/<key>. The .unpacked marker is written only after the unzip
     * finished, so a run stopped halfway unpacks again into an emptied folder. The package is
     * taken from the manifest by a plain regex and stays null without a manifest or attribute;
     * generateLibraryR skips such AARs.
     */
    static Aar unpack(Dep d, Path root) throws IOException {
        Path dir = root.resolve(d.key());
        Path done = dir.resolve(".unpacked");
        if (!Files.exists(done)) {
            deleteTree(dir);
            unzip(d.file(), dir);
            Files.writeString(done, d.file().toString());
        }
        String pkg = null;
        Path mf = dir.resolve("AndroidManifest.xml");
        if (Files.exists(mf)) {
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(mf));
            if (m.find()) pkg = m.group(1);
        }
        return new Aar(d, dir, pkg);
    }

    /** classes.jar and libs/*.jar of every AAR into target/classes or target/test-classes. */
    static void copyAarClasses(List<Aar> aars, Path out, Path classes, Path testClasses) throws IOException {
        // The stamp lists key:scope of every AAR, one per line. The copy is skipped only while
        // that list is unchanged and target/classes still exists, so a changed scope or a mvn
        // clean copies everything again.
        String want = aars.stream().map(a -> a.dep().key() + ":" + a.dep().scope()).collect(Collectors.joining("\n"));
        Path stamp = out.resolve("aar-classes.stamp");
        if (Files.exists(stamp) && Files.readString(stamp).equals(want) && Files.isDirectory(classes)) return;
        if (Files.exists(stamp)) System.out.println("[android] AAR set changed: classes of removed AARs stay until mvn clean");
        int n = 0;
        for (Aar a : aars) {
            // Test scope goes to test-classes; every other scope (compile, runtime, provided) goes
            // to classes.
            Path dest = a.dep().test() ? testClasses : classes;
            List<Path> jars = new ArrayList<>();
            if (Files.exists(a.dir().resolve("classes.jar"))) jars.add(a.dir().resolve("classes.jar"));
            Path libs = a.dir().resolve("libs");
            if (Files.isDirectory(libs)) try (Stream<Path> s = Files.list(libs)) {
                s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add);
            }
            // The tag artifact-version names the renamed .kotlin_module files of this AAR's jars.
            for (Path jar : jars) n += copyJar(jar, dest, a.dep().artifact() + "-" + a.dep().version());
        }
        Files.writeString(stamp, want);
        System.out.println("[android] copied " + n + " class files out of " + aars.size() + " AARs");
    }

    /**
     * Extracts one jar into dest and returns the number of .class files written. Folders,
     * module-info.class and the jar manifest are skipped, because all jars share one folder, which
     * can hold only one of each.
     */
    static int copyJar(Path jar, Path dest, String tag) throws IOException {
        int n = 0;
        try (ZipInputStream zin = new ZipInputStream(new BufferedInputStream(Files.newInputStream(jar)))) {
            for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                String name = e.getName();
                if (e.isDirectory() || name.endsWith("module-info.class") || name.equals("META-INF/MANIFEST.MF")) continue;
                // With tag a-v, META-INF/x.kotlin_module becomes META-INF/a-v_x.kotlin_module.
                // Slashes of a deeper path become underscores, so the file stays directly in
                // META-INF.
                if (name.startsWith("META-INF/") && name.endsWith(".kotlin_module"))
                    name = "META-INF/" + tag + "_" + name.substring("META-INF/".length()).replace('/', '_');
                Path target = dest.resolve(name);
                Files.createDirectories(target.getParent());
                byte[] data = zin.readAllBytes();
                // An existing services file is appended to unless it already contains the new text
                // (trimmed), so copying the same jar twice adds no duplicate lines. The first
                // services file of a name is written as is.
                if (name.startsWith("META-INF/services/") && Files.exists(target)) {
                    String old = Files.readString(target);
                    String add = new String(data, StandardCharsets.UTF_8);
                    if (!old.contains(add.trim())) Files.writeString(target, old + "\n" + add);
                } else {
                    Files.write(target, data);
                }
                if (name.endsWith(".class")) n++;
            }
        }
        return n;
    }

    // ------------------------------------------------------------------ manifest
    static String mergeManifest(Path appManifest, List<Aar> aars, Path out) throws Exception {
        // Writes the app manifest to out and returns the namespace. The app's component names
        // become fully qualified against the namespace. Only <activity> entries of AAR manifests
        // are added (their services, receivers and providers are not), each resolved against its
        // AAR's package.
        Document doc = parse(appManifest);
        Element root = doc.getDocumentElement();
        // applicationId = the manifest's package (Android wants a dot in it); namespace = the package of
        // the app's R class, against which relative class names (".MainActivity") resolve, as in AGP.
        String appId = root.getAttribute("package");
        String pkg = opt.getOrDefault("namespace", appId);
        // getAttribute gives an empty string, not null, for an absent attribute, and that is what
        // is tested; the namespace option does not make up for a missing package.
        if (appId.isEmpty()) throw new IllegalStateException("no package attribute in " + appManifest);
        Element app = firstChild(root, "application");
        // A manifest without <application> gets an empty one, so AAR activities still have
        // somewhere to go.
        if (app == null) { app = doc.createElement("application"); root.appendChild(app); }
        if (app.hasAttributeNS(ANDROID_NS, "name"))
            app.setAttributeNS(ANDROID_NS, "android:name", fullName(pkg, app.getAttributeNS(ANDROID_NS, "name")));
        Set<String> declared = new HashSet<>();
        // declared collects the full names of all five component kinds. An AAR activity whose name
        // the app already uses for any component is therefore not added.
        for (String tag : List.of("activity", "activity-alias", "service", "receiver", "provider"))
            for (Element a : children(app, tag)) {
                String full = fullName(pkg, a.getAttributeNS(ANDROID_NS, "name"));
                a.setAttributeNS(ANDROID_NS, "android:name", full);
                declared.add(full);
            }
        for (Aar a : aars) {
            Path mf = a.dir().resolve("AndroidManifest.xml");
            if (!Files.exists(mf)) continue;
            Document lib = parse(mf);
            Element libApp = firstChild(lib.getDocumentElement(), "application");
            if (libApp == null) continue;
            for (Element act : children(libApp, "activity")) {
                String name = fullName(a.pkg(), act.getAttributeNS(ANDROID_NS, "name"));
                // Set.add returns false for a name seen before, so the app's own entry, or an
                // earlier AAR's, wins.
                if (!declared.add(name)) continue;
                // importNode copies the activity with its children (intent filters, meta-data)
                // into the app document. The name is stored fully qualified because a relative
                // name would otherwise resolve against the app's namespace.
                Element copy = (Element) doc.importNode(act, true);
                copy.setAttributeNS(ANDROID_NS, "android:name", name);
                app.appendChild(copy);
            }
        }
        String xml = toXml(doc);
        writeIfChanged(out, xml);
        return pkg;
    }

    /**
     * Qualifies a component name in package a.b: ".Main" and "Main" both give a.b.Main, while a
     * name containing a dot, such as x.y.Main, stays as it is. An empty name gives "a.b.", and a
     * null package turns ".Main" into "null.Main".
     */
    static String fullName(String pkg, String name) {
        return name.startsWith(".") ? pkg + name : (name.contains(".") ? name : pkg + "." + name);
    }

    // ------------------------------------------------------------------ resources
    /** Names type/name of the public resources of the framework-res.apk that aapt links against. */
    static Set<String> frameworkPublic(Path out) throws Exception {
        Path fw = Paths.get(opt.get("framework"));
        Path cache = out.resolve("framework-public.txt");
        // The cache's first line holds the path, size and modification time of framework-res.apk;
        // any change to the apk runs the dump again.
        String sig = fw + " " + Files.size(fw) + " " + Files.getLastModifiedTime(fw).toMillis();
        if (Files.exists(cache)) {
            List<String> lines = Files.readAllLines(cache);
            if (!lines.isEmpty() && lines.get(0).equals(sig)) return new HashSet<>(lines.subList(1, lines.size()));
        }
        Process p = new ProcessBuilder(opt.getOrDefault("aapt", "aapt"), "dump", "resources", fw.toString())
                .redirectErrorStream(true).start();
        Set<String> names = new TreeSet<>();
        // Matches dump lines of the form "spec resource 0x<id> android:<type>/<name>:
        // flags=0x<hex>", each giving <type>/<name>. Only names whose flags have bit 0x40000000
        // set, the public ones, are kept.
        Pattern spec = Pattern.compile("^\\s+spec resource 0x[0-9a-f]+ android:([^/]+)/(\\S+): flags=0x([0-9a-f]+)");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            for (String l; (l = r.readLine()) != null; ) {
                Matcher m = spec.matcher(l);
                if (m.find() && (Long.parseLong(m.group(3), 16) & 0x40000000L) != 0) names.add(m.group(1) + "/" + m.group(2));
            }
        }
        // An empty set also stops the run, because knownRef and the attribute checks would then
        // reject every framework reference.
        if (p.waitFor() != 0 || names.isEmpty()) throw new IllegalStateException("aapt dump resources " + fw + " failed");
        // The signature line goes first and the sorted names follow, the layout the cache check
        // above reads back.
        List<String> lines = new ArrayList<>(); lines.add(sig); lines.addAll(names);
        Files.write(cache, lines);
        return names;
    }

    static final Pattern REF = Pattern.compile("^[@?]\\+?android:(?:([a-z-]+)/)?([A-Za-z0-9_.]+)$");

    static boolean knownRef(String v, String defType, Set<String> fw) {
        Matcher m = REF.matcher(v.trim());
        if (!m.matches()) return true;
        String t = m.group(1) != null ? m.group(1) : (v.trim().startsWith("?") ? "attr" : defType);
        return fw.contains(t + "/" + m.group(2));
    }

    /** Copy of an AAR's res folder that Debian's aapt 1 (linking against API 29) accepts. */
    static Path fixRes(Path src, Path dst, Set<String> fw) throws Exception {
        // The .fixed marker beside dst is written last. A finished copy is reused on later runs,
        // and an interrupted one is made again from an emptied dst.
        Path done = dst.resolveSibling(dst.getFileName() + ".fixed");
        if (Files.exists(done)) return dst;
        deleteTree(dst);
        List<String> log = new ArrayList<>();
        macros.clear();     // aapt2-only <macro>s: collected here, substituted where they are used
        try (Stream<Path> s = Files.walk(src)) {
            for (Path f : s.filter(p -> p.toString().endsWith(".xml") && p.getParent().getFileName().toString().startsWith("values")).toList())
                for (Element m : allElements(parse(f).getDocumentElement()))
                    if (m.getTagName().equals("macro")) macros.put("@macro/" + m.getAttribute("name"), textOf(m));
        }
        try (Stream<Path> s = Files.walk(src)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                Path d = dst.resolve(src.relativize(f).toString());
                Files.createDirectories(d.getParent());
                String dir = f.getParent().getFileName().toString();
                Matcher v = Pattern.compile("-v(\\d+)$").matcher(dir);
                if (v.find() && Integer.parseInt(v.group(1)) > 29) continue;   // newer than framework-res.apk: the base folder serves
                // values XML gets the value fixes, other XML (layouts, drawables, color lists)
                // gets the attribute fixes, and every other file is copied unchanged.
                if (f.toString().endsWith(".xml") && dir.startsWith("values")) fixValues(f, d, fw, log);
                else if (f.toString().endsWith(".xml")) fixXml(f, d, fw, log);
                else Files.copy(f, d, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        if (verbose || !log.isEmpty()) for (String l : log) System.out.println("[android] " + src.getParent().getFileName() + ": " + l);
        Files.writeString(done, "");
        return dst;
    }

    static final Map<String, String> macros = new HashMap<>();

    /**
     * Follows at most five macro-to-macro steps. An undefined macro maps to itself and comes back
     * unchanged, as does a longer chain.
     */
    static String unmacro(String v) {
        for (int i = 0; i < 5 && v.startsWith("@macro/"); i++) v = macros.getOrDefault(v, v);
        return v;
    }

    /**
     * Rewrites one values file for aapt 1. allElements copies the element list before any change,
     * so removing elements does not shift the loop.
     */
    static void fixValues(Path f, Path out, Set<String> fw, List<String> log) throws Exception {
        Document doc = parse(f);
        Element root = doc.getDocumentElement();
        for (Element el : allElements(root)) {
            // An element removed earlier in this loop has no parent left and is passed over.
            if (el.getParentNode() == null) continue;
            String name = el.getAttribute("name");
            Node parent = el.getParentNode();
            String parentTag = parent instanceof Element pe ? pe.getTagName() : "";
            // <macro> definitions are removed; their uses were substituted from the macros map.
            if (el.getTagName().equals("macro")) { parent.removeChild(el); continue; }
            if (el.getTagName().equals("dimen") && textOf(el).endsWith("%")) {    // aapt 2 allows a fraction in <dimen>
                // <dimen name="w">50%</dimen> becomes <item type="dimen" format="fraction"
                // name="w">50%</item>.
                doc.renameNode(el, null, "item");
                el.setAttribute("type", "dimen");
                el.setAttribute("format", "fraction");
            }
            // Only an element whose first child is text starting with @macro/ is substituted:
            // <string name="t">@macro/x</string> takes the text of macro x.
            if (el.getFirstChild() != null && el.getFirstChild().getNodeType() == Node.TEXT_NODE
                    && el.getFirstChild().getNodeValue().trim().startsWith("@macro/"))
                el.getFirstChild().setNodeValue(unmacro(el.getFirstChild().getNodeValue().trim()));
            if (el.getTagName().equals("attr") && parentTag.equals("declare-styleable") && name.startsWith("android:"))
                el.removeAttribute("format");                               // aapt 1 can't redefine a framework attr
            if (el.getTagName().equals("id") && parent == root) {           // aapt2 syntax
                // <id name="a"/> directly under <resources> becomes <item type="id" name="a"/>.
                // The loop moves on, since el is no longer in the document.
                Element item = doc.createElement("item");
                item.setAttribute("type", "id");
                item.setAttribute("name", name);
                root.replaceChild(item, el);
                continue;
            }
            // A framework attribute declared in a styleable or set in a style is removed when
            // framework-res.apk has no public attr of that name, e.g. <item name="android:lStar">
            // in a style.
            if (name.startsWith("android:") && !fw.contains("attr/" + name.substring(8))
                    && ((el.getTagName().equals("attr") && parentTag.equals("declare-styleable"))
                        || (el.getTagName().equals("item") && parentTag.equals("style")))) {
                parent.removeChild(el);
                log.add("dropped " + parentTag + " entry " + name + " (newer than framework-res.apk)");
                continue;
            }
            // Any other element whose whole text is a framework reference missing from
            // framework-res.apk is removed and logged. textOf gives "" for mixed content, so such
            // elements are never removed here.
            String text = textOf(el);
            if (!text.isEmpty() && !knownRef(text, el.getTagName(), fw)) {
                parent.removeChild(el);
                log.add("dropped <" + el.getTagName() + " name=\"" + name + "\"> = " + text + " (not in framework-res.apk)");
            }
        }
        Files.writeString(out, toXml(doc));
    }

    /**
     * Fixes one non-values XML file and leaves out written, copied or absent. A file that does not
     * parse is copied unchanged, and a file the fixes do not touch is copied rather than
     * serialized again.
     */
    static void fixXml(Path f, Path out, Set<String> fw, List<String> log) throws Exception {
        Document doc;
        try { doc = parse(f); } catch (Exception e) { Files.copy(f, out, StandardCopyOption.REPLACE_EXISTING); return; }
        boolean changed = false;
        List<Element> all = allElements(doc.getDocumentElement());
        // allElements lists descendants only, so the root is put in front to have its attributes
        // checked as well.
        all.add(0, doc.getDocumentElement());
        for (Element el : all) {
            NamedNodeMap attrs = el.getAttributes();
            // Runs backwards because removeAttributeNode shortens the map; a forward index would
            // skip the attribute after each removed one.
            for (int i = attrs.getLength() - 1; i >= 0; i--) {
                Attr a = (Attr) attrs.item(i);
                if (a.getValue().startsWith("@macro/")) { a.setValue(unmacro(a.getValue())); changed = true; }
                if (a.getValue().startsWith("@id/")) { a.setValue("@+" + a.getValue().substring(1)); changed = true; }   // aapt 2 allows forward ids
                // One unknown framework reference in any attribute leaves the whole file out of
                // the copy, with a log line, rather than removing only that attribute.
                if (a.getValue().startsWith("@android:") && !knownRef(a.getValue(), "", fw)) {
                    log.add("dropped " + f.getParent().getFileName() + "/" + f.getFileName() + ": " + a.getValue() + " is newer than framework-res.apk");
                    Files.deleteIfExists(out);
                    return;
                }
                // android-namespace attributes with no public attr of that name in
                // framework-res.apk are removed, e.g. android:lStar on an <item> of a color
                // selector.
                if (ANDROID_NS.equals(a.getNamespaceURI()) && !fw.contains("attr/" + a.getLocalName())) {
                    el.removeAttributeNode(a);
                    log.add("dropped attribute android:" + a.getLocalName() + " in " + f.getFileName());
                    changed = true;
                }
            }
        }
        if (changed) Files.writeString(out, toXml(doc));
        else Files.copy(f, out, StandardCopyOption.REPLACE_EXISTING);
    }

    // ------------------------------------------------------------------ type ids
    /* aapt 1 insists that attr is type 0x01 ("First type is not attr!"), while the R classes in the tree
       pin attr at another type id (aapt 2's order: anim 0x01, ..., attr 0x04). So aapt runs on a copy of
       the app's res/ whose public.xml trades the two type ids, and swapTypeIds trades them back in the
       packaged table, in every compiled XML file and in R.txt: the final ids are those of public.xml. */
    static Path appResForAapt1(Path res, Path copy, int[] swap) throws IOException {
        Path pub = res.resolve("values/public.xml");
        String text = Files.exists(pub) ? Files.readString(pub) : "";
        // Finds the type byte of the first attr id in public.xml: id="0x7f040000" gives 0x04, so
        // swap becomes {1, 4}. Only a <public> element that writes type before id is found. With
        // no public.xml, no such entry, or attr already at 0x01, the app's res is used as is.
        Matcher m = Pattern.compile("type=\"attr\"[^>]*id=\"0x7f([0-9a-fA-F]{2})").matcher(text);
        if (!m.find() || Integer.parseInt(m.group(1), 16) == 1) return res;
        swap[0] = 1;
        swap[1] = Integer.parseInt(m.group(1), 16);
        // The copy is rebuilt in full on every run that needs it; only its public.xml differs from
        // the app's res.
        deleteTree(copy);
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : s.filter(Files::isRegularFile).toList()) {
                Path t = copy.resolve(res.relativize(f).toString());
                Files.createDirectories(t.getParent());
                Files.copy(f, t);
            }
        }
        Files.writeString(copy.resolve("values/public.xml"), swapIds(text, swap[0], swap[1]));
        return copy;
    }

    /**
     * Trades types a and b in every 0x7fTTEEEE literal of the text. With a=1 and b=4, 0x7f040003
     * becomes 0x7f010003 and 0x7f010000 becomes 0x7f040000. Other types stay, and the rewritten
     * type byte is always written in lowercase.
     */
    static String swapIds(String text, int a, int b) {
        Matcher m = Pattern.compile("0x7f([0-9a-fA-F]{2})([0-9a-fA-F]{4})").matcher(text);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            int t = Integer.parseInt(m.group(1), 16);
            t = t == a ? b : t == b ? a : t;
            m.appendReplacement(sb, String.format("0x7f%02x%s", t, m.group(2)));
        }
        return m.appendTail(sb).toString();
    }

    /**
     * Trades back in R.txt as text and in the apk entry by entry. The new zip is written beside
     * the apk and moved over it only at the end, so a failure leaves the old resources.ap_ in
     * place.
     */
    static void swapTypeIds(Path apk, Path rTxt, int a, int b) throws IOException {
        Files.writeString(rTxt, swapIds(Files.readString(rTxt), a, b));
        Path tmp = apk.resolveSibling(apk.getFileName() + ".tmp");
        try (ZipFile zin = new ZipFile(apk.toFile()); ZipOutputStream zout = new ZipOutputStream(Files.newOutputStream(tmp))) {
            for (ZipEntry e : Collections.list(zin.entries())) {
                byte[] data = zin.getInputStream(e).readAllBytes();
                java.nio.ByteBuffer buf = java.nio.ByteBuffer.wrap(data).order(java.nio.ByteOrder.LITTLE_ENDIAN);
                // resources.arsc gets the table walk, and any other entry starting with chunk type
                // 0x0003 gets the compiled-XML walk. Images and raw files are copied byte for
                // byte.
                if (e.getName().equals("resources.arsc")) swapInTable(buf, a, b);
                else if (data.length > 8 && buf.getShort(0) == 0x0003) swapInXml(buf, 0, a, b);
                // A fresh entry keeps the name and method. A STORED entry must carry its size and
                // CRC before putNextEntry, so both are computed from the possibly changed bytes.
                ZipEntry n = new ZipEntry(e.getName());
                n.setMethod(e.getMethod());
                if (e.getMethod() == ZipEntry.STORED) {
                    CRC32 crc = new CRC32();
                    crc.update(data);
                    n.setSize(data.length);
                    n.setCompressedSize(data.length);
                    n.setCrc(crc.getValue());
                }
                zout.putNextEntry(n);
                zout.write(data);
                zout.closeEntry();
            }
        }
        Files.move(tmp, apk, StandardCopyOption.REPLACE_EXISTING);
        System.out.printf("[android] type ids 0x%02x and 0x%02x traded back in %s%n", a, b, apk.getFileName());
    }

    /**
     * Trades the type byte of an id in package 0x7f and returns every other id unchanged. With a=1
     * and b=4, 0x7f010005 gives 0x7f040005 and back, while 0x01010000 and 0x7f020005 stay.
     */
    static int swapId(int id, int a, int b) {
        if ((id >>> 24) != 0x7f) return id;
        int t = (id >>> 16) & 0xff;
        return t == a ? (id & 0xff00ffff) | (b << 16) : t == b ? (id & 0xff00ffff) | (a << 16) : id;
    }

    /** Res_value at pos: size(2) res0(1) dataType(1) data(4); references and attribute references. */
    static void swapValue(java.nio.ByteBuffer buf, int pos, int a, int b) {
        int type = buf.get(pos + 3) & 0xff;
        // The data of these four value types is a resource id, which may need the trade; colors,
        // integers, strings and other values are left alone.
        if (type == 0x01 || type == 0x02 || type == 0x07 || type == 0x08) buf.putInt(pos + 4, swapId(buf.getInt(pos + 4), a, b));
    }

    /**
     * Walks the chunks of resources.arsc, starting after the table header (pos is its header size)
     * and ending at the table's total size. Only package chunks (0x0200) change; the global string
     * pool is skipped by its size.
     */
    static void swapInTable(java.nio.ByteBuffer buf, int a, int b) {
        int pos = buf.getShort(2) & 0xffff, end = buf.getInt(4);
        while (pos < end) {
            int type = buf.getShort(pos) & 0xffff, header = buf.getShort(pos + 2) & 0xffff, size = buf.getInt(pos + 4);
            if (type == 0x0200) swapInPackage(buf, pos, header, size, a, b);
            pos += size;
        }
    }

    /**
     * Trades the two types inside one package chunk: first their names in the type string pool,
     * then the id byte of each typeSpec and type chunk, then every id held by an entry of a type
     * chunk.
     */
    static void swapInPackage(java.nio.ByteBuffer buf, int start, int header, int size, int a, int b) {
        // The package header is the chunk header (8 bytes), the package id (4) and a 256-byte
        // name, followed by the offset of the type string pool from the chunk start.
        int typeStrings = start + buf.getInt(start + 8 + 4 + 256);
        int offsets = typeStrings + (buf.getShort(typeStrings + 2) & 0xffff);   // the type names, in type id order
        // Type ids start at 1, so the name of type t is string t-1. Swapping two string offsets
        // renames the types without moving any string data.
        int oa = buf.getInt(offsets + 4 * (a - 1)), ob = buf.getInt(offsets + 4 * (b - 1));
        buf.putInt(offsets + 4 * (a - 1), ob);
        buf.putInt(offsets + 4 * (b - 1), oa);
        for (int pos = start + header; pos < start + size; ) {
            int type = buf.getShort(pos) & 0xffff, h = buf.getShort(pos + 2) & 0xffff, len = buf.getInt(pos + 4);
            // 0x0202 is a typeSpec chunk and 0x0201 a type chunk; both keep their type id in the
            // byte at offset 8.
            if (type == 0x0201 || type == 0x0202) {
                int id = buf.get(pos + 8) & 0xff;
                buf.put(pos + 8, (byte) (id == a ? b : id == b ? a : id));
            }
            if (type == 0x0201) {
                // In a type chunk header, flags sit at 9, the entry count at 12 and the start of
                // the entries at 16. The offset table follows the header, one 4-byte offset per
                // entry.
                int flags = buf.get(pos + 9) & 0xff, count = buf.getInt(pos + 12), entries = pos + buf.getInt(pos + 16);
                if ((flags & 0x03) != 0) throw new IllegalStateException("sparse or 16-bit type chunk: not written by aapt 1");
                for (int i = 0; i < count; i++) {
                    int off = buf.getInt(pos + h + 4 * i);
                    // -1 marks an entry that has no value in this configuration.
                    if (off == -1) continue;
                    int e = entries + off, eSize = buf.getShort(e) & 0xffff, eFlags = buf.getShort(e + 2) & 0xffff;
                    // Without flag 0x0001 an entry is a single value right after its header. With
                    // the flag it is a bag (a style, for example), whose parent and item keys are
                    // ids as well.
                    if ((eFlags & 0x0001) == 0) { swapValue(buf, e + eSize, a, b); continue; }
                    buf.putInt(e + 8, swapId(buf.getInt(e + 8), a, b));                 // parent
                    int n = buf.getInt(e + 12);
                    // Each bag item takes 12 bytes: the attribute id, then an 8-byte value.
                    for (int k = 0, m = e + eSize; k < n; k++, m += 12) {
                        buf.putInt(m, swapId(buf.getInt(m), a, b));                     // attribute (bag key)
                        swapValue(buf, m + 4, a, b);
                    }
                }
            }
            pos += len;
        }
    }

    /**
     * Walks the chunks of one compiled XML file. The resource map (0x0180) holds the attribute id
     * of each attribute name, and start-element (0x0102) and CDATA (0x0104) chunks hold typed
     * values; every id found is traded.
     */
    static void swapInXml(java.nio.ByteBuffer buf, int start, int a, int b) {
        int end = start + buf.getInt(start + 4);
        for (int pos = start + (buf.getShort(start + 2) & 0xffff); pos < end; ) {
            int type = buf.getShort(pos) & 0xffff, h = buf.getShort(pos + 2) & 0xffff, len = buf.getInt(pos + 4);
            if (type == 0x0180) for (int i = pos + h; i < pos + len; i += 4) buf.putInt(i, swapId(buf.getInt(i), a, b));
            if (type == 0x0104) swapValue(buf, pos + h + 4, a, b);
            if (type == 0x0102) {
                // The element extension follows the chunk header, with attribute start at 8,
                // attribute size at 10 and count at 12, all relative to it. Each attribute's typed
                // value sits 12 bytes in, after its namespace, name and raw-value fields.
                int ext = pos + h, attrStart = buf.getShort(ext + 8) & 0xffff, attrSize = buf.getShort(ext + 10) & 0xffff;
                int count = buf.getShort(ext + 12) & 0xffff;
                for (int i = 0; i < count; i++) swapValue(buf, ext + attrStart + i * attrSize + 12, a, b);
            }
            pos += len;
        }
    }

    // ------------------------------------------------------------------ R.txt
    static class RTxt {
        /** "type/name" -> value for plain ints */
        final Map<String, String> entries = new LinkedHashMap<>();
        /** styleable name -> ordered list of [attrName, id] where index = position */
        final Map<String, List<String[]>> styleables = new LinkedHashMap<>();

        /**
         * Matches one R.txt line, such as "int attr foo 0x7f040001", "int[] styleable Foo {
         * 0x7f040001, 0x7f040002 }" or "int styleable Foo_bar 1". Group 1 separates arrays from
         * plain ints.
         */
        static final Pattern LINE = Pattern.compile("^int(\\[\\])? (\\w+) (\\w+) (.*)$");

        /**
         * Expects each styleable's index lines right after its array. After "int[] styleable Foo {
         * 0x7f040001, 0x7f040002 }", the line "int styleable Foo_bar 1" names slot 1 bar. An index
         * line not starting with the current array's name and _ stops the run, and an index past
         * the array's end throws. Slots that no index line names keep a null name.
         */
        static RTxt read(Path p) throws IOException {
            RTxt r = new RTxt();
            String current = null;
            List<String> currentIds = null;
            for (String l : Files.readAllLines(p)) {
                Matcher m = LINE.matcher(l.trim());
                if (!m.matches()) continue;
                String type = m.group(2), name = m.group(3), value = m.group(4).trim();
                if (m.group(1) != null) {                       // int[] styleable X { ... }
                    current = name;
                    String body = value.replaceAll("[{}\\s]", "");
                    // An empty array, "{ }", gives no slots.
                    currentIds = body.isEmpty() ? List.of() : Arrays.asList(body.split(","));
                    List<String[]> slots = new ArrayList<>();
                    for (String id : currentIds) slots.add(new String[]{null, id});
                    r.styleables.put(name, slots);
                } else if (type.equals("styleable")) {
                    if (current == null || !name.startsWith(current + "_"))
                        throw new IllegalStateException(p + ": styleable index " + name + " outside its array");
                    int idx = Integer.parseInt(value);
                    r.styleables.get(current).get(idx)[0] = name.substring(current.length() + 1);
                } else {
                    r.entries.put(type + "/" + name, value);
                }
            }
            return r;
        }
    }

    /** Compares every id of a hand-written R.java (constant or assigned in a static block, styleable
     *  indices and arrays included) with the table aapt packaged. */
    static void checkHandWrittenR(Path handR, RTxt appR) throws IOException {
        // Reads R.java line by line with regexes rather than as Java. The last "class X" seen sets
        // the type, so every field after "class attr" counts as an attr until the next class line.
        // Only the first assignment on a line is checked.
        Pattern cls = Pattern.compile("class\\s+(\\w+)");
        Pattern field = Pattern.compile("(\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|\\d+)\\s*;");
        // An int[] initializer has to close on the same line to be recognized as an array.
        Pattern array = Pattern.compile("(\\w+)\\s*=\\s*new int\\[\\]\\s*\\{([^}]*)\\}");
        String type = null;
        List<String> bad = new ArrayList<>();
        int checked = 0;
        for (String line : Files.readAllLines(handR)) {
            Matcher c = cls.matcher(line);
            if (c.find()) type = c.group(1);
            if (type == null) continue;
            Matcher a = array.matcher(line);
            if (a.find()) {
                // The array must list the same ids in the same order as aapt's styleable of that
                // name. An unknown styleable is compared against an empty list.
                List<String[]> slots = appR.styleables.get(a.group(1));
                List<Long> want = new ArrayList<>(), got = new ArrayList<>();
                for (String v : a.group(2).split(",")) if (!v.isBlank()) want.add(Long.decode(v.trim()));
                if (slots != null) for (String[] slot : slots) got.add(Long.decode(slot[1]));
                checked++;
                if (!want.equals(got)) bad.add("styleable " + a.group(1) + " = " + want + " but aapt gave " + got);
                continue;
            }
            Matcher f = field.matcher(line);
            if (!f.find()) continue;
            String name = f.group(1);
            long want = Long.decode(f.group(2));
            checked++;
            // A styleable int is an index, not an id. Its owner is the longest styleable name
            // that, followed by _, starts the field name, so Foo_Bar_baz belongs to Foo_Bar rather
            // than Foo. aapt's slot at that index must carry the rest of the name:
            // styleable.View_android_focusable = 0 passes only if slot 0 of View is
            // android_focusable.
            if (type.equals("styleable")) {
                String owner = appR.styleables.keySet().stream().filter(st -> name.startsWith(st + "_"))
                        .max(Comparator.comparingInt(String::length)).orElse(null);
                List<String[]> slots = owner == null ? null : appR.styleables.get(owner);
                if (slots == null || want >= slots.size() || !name.equals(owner + "_" + slots.get((int) want)[0]))
                    bad.add("styleable." + name + " = " + want + ": not that index in res/");
                continue;
            }
            // Other ints are compared as numbers through Long.decode, so hex and decimal spellings
            // of the same id match.
            String got = appR.entries.get(type + "/" + name);
            if (got == null) bad.add(type + "." + name + " = " + f.group(2) + ": no such resource in res/");
            else if (Long.decode(got) != want)
                bad.add(type + "." + name + " = " + f.group(2) + " but aapt gave " + got
                        + " (pin it: <public type=\"" + type + "\" name=\"" + name + "\" id=\"" + f.group(2) + "\"/> in res/values/public.xml)");
        }
        // Every mismatch in the file is printed before the run stops; an id that differs comes
        // with the public.xml line that would pin it.
        if (!bad.isEmpty()) {
            bad.forEach(b -> System.out.println("[android] ERROR R mismatch in " + handR + ": " + b));
            throw new IllegalStateException(bad.size() + " ids of " + handR + " differ from the packaged resources");
        }
        System.out.println("[android] " + handR + ": " + checked + " ids match the packaged resources");
    }

    /** Copies src/main/java into the folder the compilers read, without the files (or folders, ending
     *  in /) named in the left-out list; only changed files are written, stale ones removed. */
    static void copySources(Path src, Path list, Path dest) throws IOException {
        // Entries of the left-out list are paths relative to src, using /, and text from # on is
        // dropped. An entry ending in / leaves out everything below that folder; any other entry
        // leaves out only that exact file, e.g. com/x/internal/ and com/x/Foo.kt.
        List<String> out = new ArrayList<>();
        for (String l : Files.readAllLines(list)) {
            l = l.replaceFirst("#.*", "").trim();
            if (!l.isEmpty()) out.add(l);
        }
        Set<Path> keep = new HashSet<>();
        int skipped = 0;
        try (Stream<Path> s = Files.walk(src)) {
            for (Path f : s.filter(Files::isRegularFile).toList()) {
                // Separators become / so the entries match on every platform.
                String rel = src.relativize(f).toString().replace(File.separatorChar, '/');
                if (out.stream().anyMatch(o -> o.endsWith("/") ? rel.startsWith(o) : rel.equals(o))) { skipped++; continue; }
                Path t = dest.resolve(rel);
                keep.add(t);
                // Files.mismatch returns -1 for equal content; such a file is not rewritten and
                // keeps its modification time.
                if (Files.exists(t) && Files.mismatch(f, t) == -1) continue;
                Files.createDirectories(t.getParent());
                Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        // Files in dest that this run did not keep, left-out ones included, are deleted; folders
        // emptied this way remain.
        if (Files.isDirectory(dest)) try (Stream<Path> s = Files.walk(dest)) {
            for (Path f : s.filter(Files::isRegularFile).toList()) if (!keep.contains(f)) Files.delete(f);
        }
        System.out.println("[android] " + keep.size() + " source files to compile, " + skipped + " left out (" + list.getFileName() + ")");
    }

    /**
     * Writes and compiles an R class for each AAR package that has a package attribute, a
     * non-empty R.txt and no hand-written R.java in src. Field values are looked up in the app's
     * R.txt by type/name, so every library gets the ids of the one packaged table. A symbol aapt
     * did not package gets 0 and is counted.
     */
    static void generateLibraryR(List<Aar> aars, RTxt appR, Set<String> handPkgs, Path srcRoot, Path classes, Path testClasses) throws Exception {
        // several AARs can share one package (a KMP root and its -android half): merge their symbols
        Map<String, List<RTxt>> byPkg = new TreeMap<>();
        Set<String> mainPkgs = new HashSet<>();      // R classes of test-only AARs go to test-classes
        for (Aar a : aars) {
            Path rtxt = a.dir().resolve("R.txt");
            if (a.pkg() == null || handPkgs.contains(a.pkg()) || !Files.exists(rtxt) || Files.size(rtxt) == 0) continue;
            byPkg.computeIfAbsent(a.pkg(), k -> new ArrayList<>()).add(RTxt.read(rtxt));
            // A package with at least one non-test AAR counts as main; only a package whose AARs
            // all have test scope goes to test-classes.
            if (!a.dep().test()) mainPkgs.add(a.pkg());
        }
        Map<String, String> sources = new TreeMap<>();
        int missing = 0;
        for (var e : byPkg.entrySet()) {
            Map<String, TreeMap<String, String>> types = new TreeMap<>();   // type -> name -> java value
            for (RTxt lib : e.getValue()) {
                // When one package has several R.txt files, a name read later replaces the same
                // name read earlier; both look up the same app id.
                for (var en : lib.entries.entrySet()) {
                    String[] tn = en.getKey().split("/", 2);
                    String v = appR.entries.get(en.getKey());
                    if (v == null) { missing++; v = "0"; }
                    types.computeIfAbsent(tn[0], k -> new TreeMap<>()).put(tn[1], v);
                }
                for (var st : lib.styleables.entrySet()) {
                    List<long[]> resolved = new ArrayList<>();       // [id, slot]
                    List<String[]> slots = st.getValue();
                    for (int i = 0; i < slots.size(); i++) {
                        String attr = slots.get(i)[0];
                        long id = Long.decode(slots.get(i)[1]);
                        // A slot that no index line named has no field to point at it, so it is
                        // left out of the array.
                        if (attr == null) continue;
                        // Framework attributes (names starting with android_) keep the AAR's id,
                        // which the app's packaging does not assign. An android_ slot with id 0 is
                        // looked up like an app attribute.
                        if (attr.startsWith("android_") && id != 0) {
                            // framework attribute: the id in the AAR's R.txt is the real one
                        } else {
                            String v = appR.entries.get("attr/" + attr);
                            if (v == null) { missing++; id = 0; } else id = Long.decode(v);
                        }
                        resolved.add(new long[]{id, i});
                    }
                    // Sorted by final id, and each index field gets its slot's new position.
                    // Example: AAR array Foo {A, B} with final ids A=0x7f040009 and B=0x7f040003
                    // becomes {0x7f040003, 0x7f040009}, with Foo_B = 0 and Foo_A = 1. Framework
                    // ids, below 0x7f000000, stay in front.
                    resolved.sort(Comparator.comparingLong(x -> x[0]));
                    StringBuilder arr = new StringBuilder("new int[] { ");
                    TreeMap<String, String> fields = types.computeIfAbsent("styleable", k -> new TreeMap<>());
                    for (int i = 0; i < resolved.size(); i++) {
                        arr.append(i == 0 ? "" : ", ").append(String.format("0x%08x", resolved.get(i)[0]));
                        fields.put(st.getKey() + "_" + slots.get((int) resolved.get(i)[1])[0], Integer.toString(i));
                    }
                    // The [] prefix marks the array field for the writer below, which cuts it off
                    // again.
                    fields.put("[]" + st.getKey(), arr.append(" }").toString());
                }
            }
            StringBuilder src = new StringBuilder("package ").append(e.getKey()).append(";\n\n")
                    .append("/** Generated by tools/AndroidPrep.java from the AAR's R.txt and the app's packaged ids. */\n")
                    .append("public final class R {\n  private R() {}\n");
            // TreeMaps order packages, types and names, so the same inputs always give the same
            // source text and therefore the same hash.
            for (var t : types.entrySet()) {
                src.append("  public static final class ").append(t.getKey()).append(" {\n    private ").append(t.getKey()).append("() {}\n");
                for (var f : t.getValue().entrySet()) {
                    if (f.getKey().startsWith("[]"))
                        src.append("    public static final int[] ").append(f.getKey().substring(2)).append(" = ").append(f.getValue()).append(";\n");
                    else
                        src.append("    public static final int ").append(f.getKey()).append(" = ").append(f.getValue()).append(";\n");
                }
                src.append("  }\n");
            }
            sources.put(e.getKey(), src.append("}\n").toString());
        }
        if (missing > 0) System.out.println("[android] note: " + missing + " R.txt symbols have no packaged resource (0 used)");

        // compile only when something changed
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        // The hash covers every package name and source text. Compiling is skipped only when the
        // hash equals the stamp and every R.class sits in the folder its package goes to.
        for (var s : sources.entrySet()) { md.update(s.getKey().getBytes()); md.update(s.getValue().getBytes()); }
        String hash = HexFormat.of().formatHex(md.digest());
        Path stamp = srcRoot.resolve(".compiled");
        boolean present = sources.keySet().stream().allMatch(p ->
                Files.exists((mainPkgs.contains(p) ? classes : testClasses).resolve(p.replace('.', '/')).resolve("R.class")));
        if (present && Files.exists(stamp) && Files.readString(stamp).equals(hash)) return;
        // srcRoot, stamp included, is rebuilt. The stamp is written only after both compilations
        // pass, so a failed run compiles again next time.
        deleteTree(srcRoot);
        List<File> mainFiles = new ArrayList<>(), testFiles = new ArrayList<>();
        for (var s : sources.entrySet()) {
            Path p = srcRoot.resolve(s.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(p.getParent());
            Files.writeString(p, s.getValue());
            (mainPkgs.contains(s.getKey()) ? mainFiles : testFiles).add(p.toFile());
        }
        // The JDK's compiler runs in process, once for main and once for test-only packages, each
        // writing into its own class folder.
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        try (StandardJavaFileManager fm = javac.getStandardFileManager(null, null, StandardCharsets.UTF_8)) {
            for (var job : List.of(Map.entry(classes, mainFiles), Map.entry(testClasses, testFiles))) {
                if (job.getValue().isEmpty()) continue;
                Files.createDirectories(job.getKey());
                // -proc:none turns off annotation processing. -nowarn and -Xlint:-options silence
                // warnings, including the one newer JDKs give for release 8.
                boolean ok = javac.getTask(null, fm, null,
                        List.of("-d", job.getKey().toString(), "--release", "8", "-nowarn", "-Xlint:-options", "-proc:none"),
                        null, fm.getJavaFileObjectsFromFiles(job.getValue())).call();
                if (!ok) throw new IllegalStateException("compiling the generated R classes failed");
            }
        }
        Files.writeString(stamp, hash);
        System.out.println("[android] compiled R classes of " + sources.size() + " library packages ("
                + testFiles.size() + " of them test-only)");
    }

    // ------------------------------------------------------------------ helpers
    static void run(List<String> cmd) throws Exception {
        if (verbose) System.out.println("[android] " + String.join(" ", cmd));
        // stderr is merged into stdout, and all of it is read before waitFor, so a process that
        // writes a lot cannot block on a full pipe.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String output = new String(p.getInputStream().readAllBytes());
        int rc = p.waitFor();
        if (rc != 0 || verbose) System.out.print(output);
        if (rc != 0) throw new IllegalStateException(cmd.get(0) + " failed (" + rc + ")");
    }

    /**
     * Namespace-aware parsing, so getAttributeNS with ANDROID_NS and getNamespaceURI in fixXml can
     * see the android: attributes.
     */
    static Document parse(Path f) throws Exception {
        DocumentBuilderFactory f2 = DocumentBuilderFactory.newInstance();
        f2.setNamespaceAware(true);
        return f2.newDocumentBuilder().parse(f.toFile());
    }

    /**
     * Serializes the whole document into a string with an identity transform, declared as utf-8.
     */
    static String toXml(Document doc) throws Exception {
        Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.ENCODING, "utf-8");
        StringWriter w = new StringWriter();
        t.transform(new DOMSource(doc), new StreamResult(w));
        return w.toString();
    }

    /**
     * Returns every descendant element in document order, without the root. They are copied out of
     * the live NodeList, so removals in a caller's loop do not shift it.
     */
    static List<Element> allElements(Element root) {
        List<Element> out = new ArrayList<>();
        NodeList nl = root.getElementsByTagName("*");
        for (int i = 0; i < nl.getLength(); i++) out.add((Element) nl.item(i));
        return out;
    }

    /**
     * Returns direct child elements with that tag, in document order; deeper elements are not
     * searched.
     */
    static List<Element> children(Element parent, String tag) {
        List<Element> out = new ArrayList<>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element e && e.getTagName().equals(tag)) out.add(e);
        return out;
    }

    static Element firstChild(Element parent, String tag) {
        List<Element> c = children(parent, tag);
        return c.isEmpty() ? null : c.get(0);
    }

    /**
     * Joins the element's own text nodes and trims them; any child element makes the result "",
     * which fixValues and the macro map then skip.
     */
    static String textOf(Element el) {
        StringBuilder sb = new StringBuilder();
        for (Node n = el.getFirstChild(); n != null; n = n.getNextSibling())
            if (n.getNodeType() == Node.TEXT_NODE) sb.append(n.getNodeValue());
            else if (n.getNodeType() == Node.ELEMENT_NODE) return "";   // mixed content: leave alone
        return sb.toString().trim();
    }

    /**
     * True when any regular file lies somewhere below dir; a tree of empty folders counts as
     * having none.
     */
    static boolean hasFiles(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) { return s.anyMatch(Files::isRegularFile); }
    }

    static void unzip(Path zip, Path dir) throws IOException {
        try (ZipInputStream zin = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                // Each entry's path is normalized and must stay inside dir; an entry such as ../x
                // stops the unpack with an IOException.
                Path target = dir.resolve(e.getName()).normalize();
                if (!target.startsWith(dir)) throw new IOException("bad entry " + e.getName() + " in " + zip);
                if (e.isDirectory()) { Files.createDirectories(target); continue; }
                Files.createDirectories(target.getParent());
                Files.copy(zin, target, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * Reversing the walk lists children before their folder, so each folder is empty by the time
     * it is deleted. A missing path is not an error.
     */
    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
        }
    }

    /**
     * A file whose content is already the same is left untouched and keeps its modification time.
     */
    static void writeIfChanged(Path p, String content) throws IOException {
        if (Files.exists(p) && Files.readString(p).equals(content)) return;
        Files.createDirectories(p.getParent());
        Files.writeString(p, content);
    }
}
