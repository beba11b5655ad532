// Run by gmavenplus in generate-sources, after Maven resolved the dependencies.
// 1. Every AAR is unpacked to target/aar/<g>-<a>-<v>/ and its artifact re-pointed at its classes.jar
//    (libs/*.jar merged in), so that kotlinc, javac and surefire see its classes.
// 2. Debian's aapt (v1) links src/main/res, src/main/assets and every AAR's res against the framework
//    into target/resources.ap_, and writes the app's R; each library gets its own R from its R.txt.
// 3. Robolectric is pointed at that resource apk (binary resources, its default mode).
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream

def target = new File(project.build.directory)
def base = project.basedir
def appPackage = 'com.dorvetor.videodownloader'
def frameworkRes = '/usr/share/android-framework-res/framework-res.apk'

def handler = new DefaultArtifactHandler('aar')
handler.extension = 'aar'
handler.language = 'java'
handler.addedToClasspath = true

def unzip = { File zip, File dir ->
    new ZipFile(zip).withCloseable { zf ->
        zf.entries().each { ZipEntry e ->
            def out = new File(dir, e.name)
            if (e.directory) { out.mkdirs(); return }
            out.parentFile.mkdirs()
            out.withOutputStream { os -> zf.getInputStream(e).withCloseable { os << it } }
        }
    }
}

// classes.jar with every libs/*.jar merged into it
def mergeJars = { File dir ->
    def merged = new File(dir, 'merged-classes.jar')
    def jars = []
    if (new File(dir, 'classes.jar').exists()) jars << new File(dir, 'classes.jar')
    def libs = new File(dir, 'libs')
    if (libs.isDirectory()) jars.addAll(libs.listFiles().findAll { it.name.endsWith('.jar') }.sort())
    def seen = [] as Set
    new ZipOutputStream(new FileOutputStream(merged)).withCloseable { zos ->
        jars.each { jar ->
            new ZipFile(jar).withCloseable { zf ->
                zf.entries().each { ZipEntry e ->
                    if (e.directory || !seen.add(e.name)) return
                    zos.putNextEntry(new ZipEntry(e.name))
                    zf.getInputStream(e).withCloseable { zos << it }
                    zos.closeEntry()
                }
            }
        }
    }
    merged
}

// What aapt v1 refuses in newer AAR resources
def fixValues = { File res ->
    if (!res.isDirectory()) return
    res.eachDirMatch(~/values.*/) { d ->
        d.eachFileMatch(~/.*\.xml/) { f ->
            def text = f.getText('UTF-8')
            def fixed = text.replaceAll(/<id\s+name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
                    .replaceAll(/(<attr\s+name="android:[^"]+")\s+format="[^"]*"/, '$1')
                    .replaceAll(/<attr\s+format="[^"]*"\s+(name="android:[^"]+")/, '<attr $1')
            if (fixed != text) f.write(fixed, 'UTF-8')
        }
    }
}

def aarDirs = []
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def dir = new File(target, "aar/${a.groupId}-${a.artifactId}-${a.version}")
    def merged = new File(dir, 'merged-classes.jar')
    if (!merged.exists()) {
        dir.deleteDir()
        dir.mkdirs()
        unzip(a.file, dir)
        fixValues(new File(dir, 'res'))
        mergeJars(dir)
    }
    a.file = merged
    a.artifactHandler = handler
    aarDirs << dir
}

// Ids named anywhere (some layouts use @id/x before any @+id/x) are declared once more, last.
def resDirs = []
def appRes = new File(base, 'src/main/res')
if (appRes.isDirectory()) resDirs << appRes
aarDirs.each { d -> if (new File(d, 'res').isDirectory()) resDirs << new File(d, 'res') }
def ids = new TreeSet()
resDirs.each { r ->
    r.eachFileRecurse { f ->
        if (f.name.endsWith('.xml')) (f.getText('UTF-8') =~ /@\+?id\/([A-Za-z0-9_.]+)/).each { ids << it[1] }
    }
}
def idsRes = new File(target, 'aapt/ids/values')
idsRes.mkdirs()
new File(idsRes, 'ids.xml').write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' +
        ids.collect { "    <item type=\"id\" name=\"$it\"/>\n" }.join('') + '</resources>\n', 'UTF-8')

def rSrc = new File(target, 'generated-sources/r')
def symbols = new File(target, 'aapt/symbols')
rSrc.deleteDir(); rSrc.mkdirs(); symbols.mkdirs()
def apk = new File(target, 'aapt/resources.ap_')
def assets = new File(base, 'src/main/assets')
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay',
           '-M', new File(base, 'src/main/AndroidManifest.xml').path, '-I', frameworkRes,
           '-J', rSrc.path, '--output-text-symbols', symbols.path, '-F', apk.path]
resDirs.each { cmd += ['-S', it.path] }
cmd += ['-S', idsRes.parentFile.path]
if (assets.isDirectory()) cmd += ['-A', assets.path]
def proc = cmd.execute()
def err = new StringBuilder()
proc.consumeProcessOutput(err, err)
if (proc.waitFor() != 0) throw new RuntimeException("aapt failed:\n$err")

// Each library's R, from its R.txt, with the values of the app's table
def table = [:]
def appSymbols = new File(symbols, 'R.txt')
appSymbols.eachLine { line ->
    def m = line =~ /^(int(?:\[\])?) (\w+) (\w+) (.*)$/
    if (m) table["${m[0][2]}/${m[0][3]}"] = [m[0][1], m[0][4]]
}
aarDirs.each { d ->
    def rTxt = new File(d, 'R.txt')
    def manifest = new File(d, 'AndroidManifest.xml')
    if (!rTxt.exists() || rTxt.length() == 0 || !manifest.exists()) return
    def pkg = (manifest.getText('UTF-8') =~ /package="([^"]+)"/)[0][1]
    if (pkg == appPackage) return
    def byType = new TreeMap()
    rTxt.eachLine { line ->
        def m = line =~ /^(int(?:\[\])?) (\w+) (\w+) /
        if (!m) return
        def value = table["${m[0][2]}/${m[0][3]}"]
        if (value == null) return
        byType.computeIfAbsent(m[0][2]) { [] } << "        public static ${value[0]} ${m[0][3]} = ${value[1]};"
    }
    def out = new File(rSrc, pkg.replace('.', '/') + '/R.java')
    out.parentFile.mkdirs()
    out.write("package $pkg;\n\npublic final class R {\n" + byType.collect { type, fields ->
        "    public static final class $type {\n" + fields.join('\n') + "\n    }\n"
    }.join('') + "}\n", 'UTF-8')
}
project.addCompileSourceRoot(rSrc.path)
def stubs = new File(base, 'stubs')
if (stubs.isDirectory()) project.addCompileSourceRoot(stubs.path)

// Robolectric's binary resource mode reads these
def config = new File(target, 'test-config/com/android/tools/test_config.properties')
config.parentFile.mkdirs()
config.text = """android_merged_manifest=${new File(base, 'src/main/AndroidManifest.xml').absolutePath}
android_merged_assets=${assets.absolutePath}
android_resource_apk=${apk.absolutePath}
android_custom_package=$appPackage
"""
