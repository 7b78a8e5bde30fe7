// What Gradle's Android plugin would do, done inside Maven (run by gmavenplus at generate-sources):
//  1. resolve the AARs listed in the pom property aar.deps with all their transitive dependencies
//     (AAR poms often name AAR deps without <type>aar</type>, and pin versions with [x,x] ranges,
//     so the closure is collected here and the highest version of each groupId:artifactId wins, as in Gradle,
//     constraints (published as <dependencyManagement>) included);
//  2. unpack each AAR into target/aar/ and put its classes.jar (and libs/*.jar) on the class path;
//     AARs that Maven itself resolved (e.g. androidx.test:monitor under Robolectric) get the same treatment;
//  3. compile src/main/res + every AAR's res/ + src/main/assets with aapt into target/resources.ap_,
//     generating R.java for the app (and small R classes for each library package and for each package
//     of the project's own listed in the pom property r.packages, extending the app's);
//  4. write com/android/tools/test_config.properties for Robolectric (binary resources mode).
import org.eclipse.aether.DefaultRepositorySystemSession
import org.eclipse.aether.RepositorySystem
import org.eclipse.aether.artifact.DefaultArtifact
import org.eclipse.aether.collection.CollectRequest
import org.eclipse.aether.collection.DependencyCollectionContext
import org.eclipse.aether.collection.DependencyManagement
import org.eclipse.aether.collection.DependencyManager
import org.eclipse.aether.collection.DependencySelector
import org.eclipse.aether.graph.Dependency
import org.eclipse.aether.resolution.ArtifactDescriptorRequest
import org.eclipse.aether.resolution.ArtifactRequest
import org.eclipse.aether.resolution.VersionRangeRequest
import org.apache.maven.artifact.handler.ArtifactHandler
import org.apache.maven.artifact.versioning.ComparableVersion
import java.util.zip.ZipFile

/** Maven's selection (no test/provided, honour exclusions, skip optional transitive deps), except that the
 *  listed AARs' own optional deps are taken: react-android's pom marks all its deps optional. */
class AarSelector implements DependencySelector {
    int depth
    Set excluded = []
    boolean selectDependency(org.eclipse.aether.graph.Dependency d) {
        def a = d.artifact
        !(d.scope in ['test', 'provided', 'system']) && !(d.optional && depth > 2) && !excluded.any { e ->
            (e.groupId == '*' || e.groupId == a.groupId) && (e.artifactId == '*' || e.artifactId == a.artifactId)
        }
    }
    DependencySelector deriveChildSelector(DependencyCollectionContext c) {
        new AarSelector(depth: Math.min(depth + 1, 3), excluded: excluded + (c.dependency?.exclusions ?: []))
    }
    boolean equals(Object o) { o instanceof AarSelector && o.depth == depth && o.excluded == excluded }
    int hashCode() { depth * 31 + excluded.hashCode() }
}

/** Gradle-published poms pin sibling modules as [x] or [x,x]: take x as a plain version (no range lookup in
 *  maven-metadata, which the registry here does not always list in full); the highest version still wins below. */
class PinnedRangeManager implements DependencyManager {
    DependencyManagement manageDependency(org.eclipse.aether.graph.Dependency d) {
        def m = d.artifact.version =~ /^\[([^,\]]+)(,\s*\1)?\]$/
        m.find() ? new DependencyManagement(version: m.group(1)) : null
    }
    DependencyManager deriveChildManager(DependencyCollectionContext c) { this }
    boolean equals(Object o) { o instanceof PinnedRangeManager }
    int hashCode() { 1 }
}

// 0. the parts of src/main/java in the build (pom property source.parts, or -Dsource.parts=...): each becomes a
//    source root of its own
def parts = (session.userProperties['source.parts'] ?: project.properties['source.parts'] ?: '').trim().split(/\s+/).findAll { it }
if (parts) {
    def javaRoot = new File(project.build.sourceDirectory)
    project.compileSourceRoots.removeAll { new File(it).canonicalPath == javaRoot.canonicalPath }
    parts.each { project.addCompileSourceRoot(new File(javaRoot, it).path) }
}

def system = session.container.lookup(RepositorySystem)
def repoSession = new DefaultRepositorySystemSession(session.repositorySession)
repoSession.dependencyGraphTransformer = null // keep every version: the highest is picked below
repoSession.dependencySelector = new AarSelector()
repoSession.dependencyManager = new PinnedRangeManager()
def repos = project.remoteProjectRepositories
def target = new File(project.build.directory)
def props = project.properties

// 1. transitive closure of the AARs
def collect = new CollectRequest()
collect.repositories = repos
props['aar.deps'].trim().split(/\s+/).each { coords ->
    def p = coords.split(':')
    collect.addDependency(new Dependency(new DefaultArtifact(p[0], p[1], p.length > 3 ? p[3] : '', 'aar', p[2]), 'compile'))
}
def root = system.collectDependencies(repoSession, collect).root // every version of every module, not mediated
def keyOf = { a -> a.groupId + ':' + a.artifactId }
def highest = [:]
def versions = [:].withDefault { [] as Set }
def seen = Collections.newSetFromMap(new IdentityHashMap())
def walk
walk = { node ->
    if (!seen.add(node)) return
    def a = node.artifact
    if (a) {
        versions[keyOf(a)] << a.version
        if (highest[keyOf(a)] == null || new ComparableVersion(a.version) > new ComparableVersion(highest[keyOf(a)].version)) highest[keyOf(a)] = a
    }
    node.children.each { walk(it) }
}
walk(root)
// Gradle publishes dependency constraints as <dependencyManagement> (lifecycle-common 2.6.1 asks for
// lifecycle-common-java8 2.6.1, whose 2.2.0 classes would break it): raise modules already in the graph to them
def checked = [] as Set
for (def more = true; more;) {
    more = false
    highest.values().toList().findAll { checked.add(it.toString()) }.each { a ->
        system.readArtifactDescriptor(repoSession, new ArtifactDescriptorRequest(a, repos, null)).managedDependencies.each { md ->
            def k = md.artifact.groupId + ':' + md.artifact.artifactId
            def v = md.artifact.version.replaceAll(/^\[([^,]+)\]$/, '$1')
            if (highest[k] && !(v =~ /[\[\](),]/) && new ComparableVersion(v) > new ComparableVersion(highest[k].version)) {
                highest[k] = highest[k].setVersion(v)
                more = true
            }
        }
    }
}

// keep what the selected versions need (a losing version's own deps do not count, as in Gradle), in post-order:
// dependencies before dependents, reversed below so that a library's res overrides its dependencies'
def postOrder = []
seen.clear()
walk = { node ->
    if (!seen.add(node)) return
    def a = node.artifact
    def chosen = a ? highest[keyOf(a)].version : null
    if (!a || a.version == chosen || !(chosen in versions[keyOf(a)])) node.children.each { walk(it) }
    if (a && !postOrder.contains(keyOf(a))) postOrder << keyOf(a)
}
walk(root)

def present = project.artifacts.collect { it.groupId + ':' + it.artifactId } as Set // the pom's own dependencies win
if ('org.jetbrains.kotlin:kotlin-stdlib' in present) { // stdlib >= 1.8 holds jdk7/jdk8; -common is metadata only
    present += ['kotlin-stdlib-jdk7', 'kotlin-stdlib-jdk8', 'kotlin-stdlib-common'].collect { 'org.jetbrains.kotlin:' + it }
}
def isAarPom = { a ->
    def pom = new DefaultArtifact(a.groupId, a.artifactId, '', 'pom', a.version)
    def f = new File(repoSession.localRepository.basedir, repoSession.localRepositoryManager.getPathForLocalArtifact(pom))
    f.exists() && f.text =~ /<packaging>\s*aar\s*<\/packaging>/
}
def resolve = { a -> system.resolveArtifact(repoSession, new ArtifactRequest(a, repos, null)).artifact }
def resolved = postOrder.reverse().findAll { !present.contains(it) }.collect { k -> def a = highest[k]
    def ext = (a.extension == 'aar' || isAarPom(a)) ? 'aar' : 'jar'
    def first = new DefaultArtifact(a.groupId, a.artifactId, a.classifier, ext, a.version)
    try { resolve(first) } catch (e) {
        try { resolve(new DefaultArtifact(a.groupId, a.artifactId, a.classifier, ext == 'aar' ? 'jar' : 'aar', a.version)) }
        catch (e2) {
            def served = system.resolveVersionRange(repoSession, new VersionRangeRequest(
                new DefaultArtifact(a.groupId, a.artifactId, 'pom', "[${a.version},)"), repos, null)).versions
            throw new IllegalStateException("$k:${a.version} is not served (as aar or jar); served from there on: $served" +
                " - list a served version in aar.deps (the highest version wins)", e)
        }
    }
}

// 2. unpack AARs; class path
def frameworkRes = props['android.framework.res'] ?: '/usr/share/android-framework-res/framework-res.apk'
if (!new File(frameworkRes).exists()) throw new IllegalStateException("$frameworkRes missing: apt-get install -y aapt android-framework-res")
def stampText = { File aar -> aar.path + ' ' + aar.lastModified() + ' res-fixes-1' } // bump when fixRes changes
def frameworkAttrs = null
def fixRes = { File res -> // rewrite aapt2-only syntax of AAR resources for Debian's aapt (v1)
    if (!res.directory) return
    // framework-res.apk is API 29: drop -v30+ resource folders, which use newer framework resources
    res.listFiles().findAll { (it.name =~ /-v(\d+)/).with { m -> m.find() && (m.group(1) as int) > 29 } }*.deleteDir()
    def xmls = []
    res.eachFileRecurse { if (it.name.endsWith('.xml')) xmls << it }
    def macros = [:]
    if (frameworkAttrs == null) {
        frameworkAttrs = ([ 'aapt', 'dump', 'resources', frameworkRes ].execute().text =~ /android:attr\/(\w+):/).collect { it[1] } as Set
    }
    xmls.each { it.text.eachMatch(/<macro name="([^"]+)">([^<]*)<\/macro>/) { all, n, v -> macros[n] = v.trim() } }
    xmls.each { f ->
        def t = f.text, orig = t
        t = t.replaceAll(/<macro name="[^"]+">[^<]*<\/macro>/, '')
        t = t.replaceAll(/@macro\/([\w.]+)/) { all, n -> macros[n] ?: all }
        t = t.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
        t = t.replaceAll(/(<attr) format="[^"]*" (name="android:)/, '$1 $2') // no format on framework attrs
        // framework attrs newer than API 29 (android:lStar): keep the R.styleable field name, drop XML uses
        t = t.replaceAll(/<attr name="android:(\w+)"\s*\/>/) { all, n ->
            n in frameworkAttrs ? all : "<attr name=\"android_$n\" format=\"reference|string|integer|float|boolean|color|dimension|fraction\"/>"
        }
        t = t.replaceAll(/\sandroid:(\w+)="[^"]*"/) { all, n -> n in frameworkAttrs ? all : '' }
        t = t.replaceAll(/="@id\//, '="@+id/') // aapt v1 wants forward id references declared
        t = t.replaceAll(/<dimen name="([^"]+)">([\d.]+%)<\/dimen>/, '<item type="dimen" format="fraction" name="$1">$2</item>')
        t = t.replaceAll(/(?s)<declare-styleable\b.*?<\/declare-styleable>/) { String ds ->
            def names = [] as Set
            ds.replaceAll(/(?s)<attr\b[^>]*?name="([^"]+)"[^>]*?(\/>|>.*?<\/attr>)/) { all, n, rest -> names.add(n) ? all : '' }
        }
        if (t != orig) f.text = t
    }
}
def unpack = { File aar, File dir ->
    def stamp = new File(dir, '.from')
    if (stamp.exists() && stamp.text == stampText(aar)) return dir
    dir.deleteDir()
    new ZipFile(aar).withCloseable { z ->
        z.entries().each { e ->
            if (e.directory || e.name.startsWith('jni/') || e.name.contains('..')) return
            def out = new File(dir, e.name)
            out.parentFile.mkdirs()
            out.withOutputStream { o -> o << z.getInputStream(e) }
        }
    }
    fixRes(new File(dir, 'res'))
    stamp.text = stampText(aar)
    dir
}
def jarHandler = session.container.lookup(ArtifactHandler, 'jar')
def classpath = new LinkedHashSet(project.artifacts)
def aarDirs = []
def addAar = { g, id, v, scope, File file ->
    def dir = unpack(file, new File(target, "aar/$g/$id"))
    aarDirs << dir
    def jars = [new File(dir, 'classes.jar')] + (new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') } ?: [])
    jars.findAll { it.exists() }.each { jar ->
        def name = jar.name == 'classes.jar' ? id : id + '-' + jar.name - '.jar'
        def art = new org.apache.maven.artifact.DefaultArtifact(g, name, v, scope, 'jar', null, jarHandler)
        art.file = jar
        classpath << art
    }
}
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    classpath.remove(a)
    addAar(a.groupId, a.artifactId, a.version, a.scope, a.file)
}
resolved.each { a ->
    if (a.extension == 'aar') {
        addAar(a.groupId, a.artifactId, a.version, 'compile', a.file)
    } else {
        def art = new org.apache.maven.artifact.DefaultArtifact(a.groupId, a.artifactId, a.version, 'compile', 'jar', a.classifier ?: null, jarHandler)
        art.file = a.file
        classpath << art
    }
}
project.resolvedArtifacts = classpath
new File(target, 'android-classpath.txt').text = classpath.collect { "$it.groupId:$it.artifactId:$it.version:$it.scope $it.file" }.join('\n') + '\n'

// 3. resources: aapt
def main = new File(project.basedir, 'src/main')
def manifest = new File(main, 'AndroidManifest.xml')
def appPackage = (manifest.text =~ /package\s*=\s*"([^"]+)"/)[0][1]
def libPackages = aarDirs.findAll { new File(it, 'R.txt').size() > 0 }.collect { d ->
    def m = new File(d, 'AndroidManifest.xml').text =~ /package\s*=\s*"([^"]+)"/
    m.find() ? m.group(1) : null
}.findAll { it && it != appPackage }
libPackages = (libPackages + (props['r.packages'] ?: '').trim().split(/\s+/).findAll { it && it != appPackage }).unique()
def rDir = new File(target, 'generated-sources/r')
def apk = new File(target, 'resources.ap_')
rDir.deleteDir(); rDir.mkdirs()
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest.path,
           '-I', frameworkRes,
           '-J', rDir.path, '-F', apk.path]
([new File(main, 'res')] + aarDirs.collect { new File(it, 'res') }).findAll { it.directory }.each { cmd += ['-S', it.path] }
if (new File(main, 'assets').directory) cmd += ['-A', new File(main, 'assets').path]
def proc = new ProcessBuilder(cmd).redirectErrorStream(true).start()
def out = proc.inputStream.text
if (proc.waitFor() != 0) throw new IllegalStateException('aapt failed:\n' + out)
// R for each library package (aapt's --extra-packages would copy the whole 2.5 MB R into each): an R whose
// nested classes extend the app's, so that library bytecode's getstatic (e.g. androidx.appcompat.R$attr) resolves
def appR = new File(rDir, appPackage.replace('.', '/') + '/R.java')
appR.text = appR.text.replaceAll(/public static final class (\w+) \{/, 'public static class $1 {')
def kinds = (appR.text =~ /public static class (\w+) \{/).collect { it[1] }
libPackages.each { pkg ->
    def f = new File(rDir, pkg.replace('.', '/') + '/R.java')
    f.parentFile.mkdirs()
    f.text = "package $pkg;\n\npublic final class R {\n" +
        kinds.collect { "    public static final class $it extends ${appPackage}.R.$it {}\n" }.join('') + '}\n'
}
project.addCompileSourceRoot(rDir.path)

// 4. Robolectric's build-system properties
def cfg = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
cfg.text = "android_merged_manifest=${manifest.path}\nandroid_resource_apk=${apk.path}\nandroid_custom_package=${appPackage}\n"
log.info("android.groovy: ${aarDirs.size()} AARs, ${resolved.count { it.extension == 'jar' }} jars added to the class path; " +
         "R for $appPackage and ${libPackages.size()} library packages")
