// Android build step (gmavenplus, generate-sources): puts each AAR's classes.jar on the class path, rewrites the AARs'
// res/ for Debian's aapt, builds a stub "android" package for framework resources newer than framework-res.apk, runs aapt
// (R for the app package, resources.ap_ with assets), writes the library R classes and Robolectric's test_config.properties.
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream

def log = { String m -> println "[android] " + m }
File base = project.basedir
File target = new File(project.build.directory)
File androidDir = new File(target, 'android')
File genDir = new File(target, 'generated-sources/aapt')
String frameworkRes = '/usr/share/android-framework-res/framework-res.apk'
String appPkg = project.properties['android.package']
// packages whose empty placeholder R$*.java classes live in src: no R is generated for them
Set noR = ['com.simplecityapps.shuttle', 'com.simplecityapps.core', 'com.simplecityapps.playback',
           'com.simplecityapps.mediaprovider', 'com.simplecityapps.saf', 'com.simplecityapps.adapter', appPkg] as Set

if (!new File(frameworkRes).exists()) throw new IllegalStateException("missing $frameworkRes: apt-get install -y aapt android-framework-res")
if (project.artifacts.isEmpty()) throw new IllegalStateException('project dependencies are not resolved yet')

def run = { List cmd ->
    def pb = new ProcessBuilder(cmd.collect { it.toString() }).redirectErrorStream(true)
    def p = pb.start()
    def out = []
    p.inputStream.eachLine { line ->
        if (!(line =~ /entry index\(\d+\) is beyond type entryCount|Package not found for resource #|^\s*$/)) out << line
    }
    int rc = p.waitFor()
    [rc, out]
}

def unzip = { File zip, File dir ->
    new ZipFile(zip).withCloseable { z ->
        z.entries().each { ZipEntry e ->
            File f = new File(dir, e.name)
            if (!f.canonicalPath.startsWith(dir.canonicalPath)) return
            if (e.directory) { f.mkdirs(); return }
            f.parentFile.mkdirs()
            f.withOutputStream { o -> o << z.getInputStream(e) }
        }
    }
}

// ---- (1) AARs: unpack, point the artifact at its classes ----
def aars = []
project.artifacts.each { a ->
    if (a.type != 'aar') return
    File dir = new File(androidDir, "aar/${a.groupId}/${a.artifactId}-${a.version}")
    File stamp = new File(dir, '.unpacked')
    File jar = new File(dir, 'classes.jar')
    File merged = new File(dir, 'classes-merged.jar')
    if (!stamp.exists()) {
        dir.deleteDir(); dir.mkdirs()
        unzip(a.file, dir)
        if (!jar.exists()) new ZipOutputStream(new FileOutputStream(jar)).close()
        def libs = (new File(dir, 'libs').listFiles() ?: []).findAll { it.name.endsWith('.jar') }
        if (libs) {
            def seen = [] as Set
            new ZipOutputStream(new FileOutputStream(merged)).withCloseable { zo ->
                ([jar] + libs).each { j ->
                    new ZipFile(j).withCloseable { z ->
                        z.entries().each { ZipEntry e ->
                            if (e.directory || !seen.add(e.name)) return
                            zo.putNextEntry(new ZipEntry(e.name)); zo << z.getInputStream(e); zo.closeEntry()
                        }
                    }
                }
            }
        }
        stamp.text = ''
    }
    a.file = merged.exists() ? merged : jar
    def h = new DefaultArtifactHandler('aar')
    h.addedToClasspath = true
    h.language = 'java'
    a.artifactHandler = h
    aars << [a: a, dir: dir]
}
log "${aars.size()} AARs on the class path"

// ---- (2) AAR res/ rewritten for aapt v0.2 ----
def resDirs = []
aars.each { m ->
    File src = new File(m.dir, 'res')
    if (!src.isDirectory() || !(src.listFiles()?.any { it.isDirectory() && it.list()?.length })) return
    File out = new File(androidDir, "res/${m.a.groupId}/${m.a.artifactId}-${m.a.version}/res")
    File stamp = new File(out.parentFile, '.rewritten')
    if (!stamp.exists()) {
        out.deleteDir(); out.mkdirs()
        def macros = [:]
        src.eachFileRecurse { f ->
            if (f.file && f.parentFile.name.startsWith('values') && f.name.endsWith('.xml'))
                (f.getText('UTF-8') =~ /(?s)<macro\s+name="([^"]+)"\s*>(.*?)<\/macro>/).each { macros[it[1]] = it[2].trim() }
        }
        src.eachFileRecurse { f ->
            if (!f.file) return
            File o = new File(out, src.toPath().relativize(f.toPath()).toString())
            o.parentFile.mkdirs()
            if (!f.name.endsWith('.xml')) { o.bytes = f.bytes; return }
            String t = f.getText('UTF-8')
            if (f.parentFile.name.startsWith('values')) {
                t = t.replaceAll(/(?s)<macro\s+name="[^"]+"\s*>.*?<\/macro>/, '')
                t = t.replaceAll(/<id\s+name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
                t = t.replaceAll(/<id\s+name="([^"]+)"\s*>\s*<\/id>/, '<item type="id" name="$1"/>')
                t = t.replaceAll(/(<attr\s+name="android:[^"]+")\s+format="[^"]*"/, '$1')
                t = t.replaceAll(/<attr\s+format="[^"]*"\s+(name="android:[^"]+")/, '<attr $1')
                t = t.replaceAll(/<dimen\s+name="([^"]+)"\s*>([^<]*%)<\/dimen>/, '<item name="$1" type="dimen">$2</item>')
            } else {
                t = t.replace('"@id/', '"@+id/')
            }
            if (macros) t = t.replaceAll(/@macro\/([A-Za-z0-9_.]+)/) { all, n -> macros.containsKey(n) ? macros[n] : all }
            o.setText(t, 'UTF-8')
        }
        stamp.text = ''
    }
    resDirs << out
}

// ---- (3) stub "android" package: android.R entries of android-all that framework-res.apk (API 29) lacks ----
File stubApk = new File(androidDir, 'framework-stub.apk')
if (!stubApk.exists()) {
    def androidAll = project.artifacts.find { it.groupId == 'org.robolectric' && it.artifactId == 'android-all' }
    def (rcDump, dump) = run(['aapt', 'dump', 'resources', frameworkRes])
    def have = [:].withDefault { [] as Set }
    def typeByte = [:]
    dump.each { line ->
        def mm = line =~ /^\s*spec resource 0x01([0-9a-f]{2})[0-9a-f]{4} android:([a-z]+)\/(\S+):/
        if (mm.find()) { have[mm.group(2)] << mm.group(3).replace('.', '_'); typeByte[mm.group(2)] = Integer.parseInt(mm.group(1), 16) }
    }
    def cl = new URLClassLoader([androidAll.file.toURI().toURL()] as URL[], (ClassLoader) null)
    def values = new StringBuilder(), pub = new StringBuilder()
    int n = 0
    ['attr', 'color', 'string', 'id', 'bool', 'dimen', 'integer', 'array', 'drawable', 'fraction'].each { type ->
        Class rc
        try { rc = Class.forName('android.R$' + type, false, cl) } catch (ClassNotFoundException e) { return }
        rc.declaredFields.each { fld ->
            if (fld.type != int.class) return
            int id = fld.getInt(null)
            if (have[type].contains(fld.name) || typeByte[type] == null || ((id >> 16) & 0xff) != typeByte[type]) return
            String nm = fld.name
            pub << "  <public type=\"$type\" name=\"$nm\" id=\"0x${Integer.toHexString(id).padLeft(8, '0')}\"/>\n"
            switch (type) {
                case 'attr': values << "  <attr name=\"$nm\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>\n"; break
                case 'color': case 'drawable': values << "  <item type=\"$type\" name=\"$nm\">#00000000</item>\n"; break
                case 'string': values << "  <string name=\"$nm\">$nm</string>\n"; break
                case 'id': values << "  <item type=\"id\" name=\"$nm\"/>\n"; break
                case 'bool': values << "  <bool name=\"$nm\">false</bool>\n"; break
                case 'dimen': values << "  <dimen name=\"$nm\">0dp</dimen>\n"; break
                case 'integer': values << "  <integer name=\"$nm\">0</integer>\n"; break
                case 'array': values << "  <array name=\"$nm\"/>\n"; break
                case 'fraction': values << "  <item type=\"fraction\" name=\"$nm\">0%</item>\n"; break
            }
            n++
        }
    }
    File stub = new File(androidDir, 'framework-stub')
    stub.deleteDir(); new File(stub, 'res/values').mkdirs()
    new File(stub, 'AndroidManifest.xml').text = '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n'
    new File(stub, 'res/values/values.xml').text = "<resources>\n$values</resources>\n"
    new File(stub, 'res/values/public.xml').text = "<resources>\n$pub</resources>\n"
    def (rc, out) = run(['aapt', 'package', '-f', '-x', '-M', new File(stub, 'AndroidManifest.xml'), '-S', new File(stub, 'res'), '-F', stubApk])
    if (rc != 0) { out.each { println it }; throw new IllegalStateException('aapt failed on the framework stub') }
    log "framework stub: $n resources"
}

// ---- (4) main aapt call ----
genDir.deleteDir(); genDir.mkdirs()
File symbols = new File(androidDir, 'R.txt')
symbols.delete()
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', new File(base, 'src/main/AndroidManifest.xml'),
           '-I', frameworkRes, '-I', stubApk, '-J', genDir, '-F', new File(androidDir, 'resources.ap_')]
File appRes = new File(base, 'src/main/res')
if (appRes.isDirectory()) cmd += ['-S', appRes]
resDirs.each { cmd += ['-S', it] }
File assets = new File(base, 'src/main/assets')
if (assets.isDirectory()) cmd += ['-A', assets]
cmd += ['--output-text-symbols', androidDir]
def (rc, out) = run(cmd)
out.each { println it }
if (rc != 0) throw new IllegalStateException("aapt failed ($rc)")

// ---- (5) library R classes from each AAR's R.txt, with the app's ids ----
def appSyms = [:]
symbols.eachLine { l ->
    def mm = l =~ /^(int(?:\[\])?) (\w+) (\w+) (.*)$/
    if (mm.matches()) appSyms[mm.group(2) + '/' + mm.group(3)] = [mm.group(1), mm.group(4)]
}
def byPkg = [:].withDefault { new TreeMap().withDefault { new TreeSet() } }
aars.each { m ->
    File rtxt = new File(m.dir, 'R.txt'), man = new File(m.dir, 'AndroidManifest.xml')
    if (!rtxt.exists() || rtxt.length() == 0 || !man.exists()) return
    String pkg = (man.text =~ /package\s*=\s*"([^"]+)"/).with { it.find() ? it.group(1) : null }
    if (!pkg || noR.contains(pkg)) return
    rtxt.eachLine { l ->
        def p = l.split(' ')
        if (p.length >= 3 && appSyms.containsKey(p[1] + '/' + p[2])) byPkg[pkg][p[1]] << p[2]
    }
}
byPkg.each { pkg, types ->
    def sb = new StringBuilder("package $pkg;\n\npublic final class R {\n")
    types.each { type, names ->
        sb << "  public static final class $type {\n"
        names.each { nm ->
            def (jt, v) = appSyms[type + '/' + nm]
            sb << "    public static final $jt $nm = $v;\n"
        }
        sb << "  }\n"
    }
    sb << "}\n"
    File f = new File(genDir, pkg.replace('.', '/') + '/R.java')
    f.parentFile.mkdirs()
    f.text = sb.toString()
}
log "R for $appPkg and ${byPkg.size()} library packages"

project.addCompileSourceRoot(genDir.path)
File stubs = new File(base, 'stubs')
if (stubs.isDirectory()) project.addCompileSourceRoot(stubs.path)

// ---- (6) Robolectric's build-system properties ----
File cfg = new File(target, 'test-classes/com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
cfg.text = "android_merged_manifest=${new File(base, 'src/main/AndroidManifest.xml').absolutePath}\n" +
        "android_resource_apk=${new File(androidDir, 'resources.ap_').absolutePath}\n" +
        "android_custom_package=$appPkg\n"
