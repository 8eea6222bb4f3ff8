#!/usr/bin/env python3
"""The Android part of the Maven build (run in generate-sources, after the AARs are copied to target/aars).

- sources: src/main/java less the files named in build/excluded.txt, and stubs/, into target/src;
- classes.jar and libs/*.jar of each AAR into target/classes (test AARs into target/test-classes);
- a merged manifest, and one Debian aapt run over src/main/res and each library's res (rewritten where aapt v1
  rejects newer syntax) that makes the app's R.java, the resource APK and R.txt;
- each library's R.java from its own R.txt with the app's final ids;
- com/android/tools/test_config.properties, which tells Robolectric where the manifest and resources are.
Usage: android.py <android-all jar>
"""
import os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, 'target')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
PACKAGE = 'wearos.smart.watch.bt.sync.notifier'
A = 'http://schemas.android.com/apk/res/android'


def run(*cmd):
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.exit(f"{' '.join(cmd[:3])}...: {r.stdout}{r.stderr}")
    return r.stdout


def copy_sources():
    out = os.path.join(T, 'src')
    shutil.rmtree(out, ignore_errors=True)
    excluded = set()
    for line in open(os.path.join(ROOT, 'build', 'excluded.txt')):
        line = line.split('#')[0].strip()
        if line:
            excluded.add(line)
    for base in ('src/main/java', 'stubs'):
        top = os.path.join(ROOT, base)
        for d, _, files in os.walk(top):
            for f in files:
                rel = os.path.relpath(os.path.join(d, f), ROOT)
                if rel in excluded or not f.endswith(('.kt', '.java')):
                    continue
                dst = os.path.join(out, os.path.relpath(os.path.join(d, f), top))
                os.makedirs(os.path.dirname(dst), exist_ok=True)
                shutil.copyfile(os.path.join(d, f), dst)


def unpack(kind, classes):
    """Extracts each AAR of target/aars/<kind>; returns [(name, folder)]."""
    libs = []
    src = os.path.join(T, 'aars', kind)
    for f in sorted(os.listdir(src)) if os.path.isdir(src) else []:
        if not f.endswith('.aar'):
            continue
        d = os.path.join(src, f[:-4])
        if not os.path.isdir(d):
            zipfile.ZipFile(os.path.join(src, f)).extractall(d)
            libdir = os.path.join(d, 'libs')
            for jar in ['classes.jar'] + ['libs/' + j for j in sorted(os.listdir(libdir) if os.path.isdir(libdir) else [])]:
                if os.path.isfile(os.path.join(d, jar)):
                    with zipfile.ZipFile(os.path.join(d, jar)) as z:
                        for n in z.namelist():
                            if n.endswith('.kotlin_module') or n.endswith('.class') and not n.startswith('META-INF/'):
                                z.extract(n, classes)
        libs.append((f[:-4], d))
    return libs


def framework_supplement(android_all):
    """Every public android.R name of android-all that framework-res.apk lacks, with its API-35 id."""
    apk = os.path.join(T, 'framework-supplement.apk')
    if os.path.isfile(apk):
        return apk
    have = set(re.findall(r'android:\^?(\w+?)(?:-private)?/([\w.]+):', run('aapt', 'dump', 'resources', FRAMEWORK)))
    kinds = {'attr': '<attr name="{n}" format="reference|string|integer|boolean|color|float|dimension|fraction"/>',
             'color': '<color name="{n}">#000000</color>', 'dimen': '<dimen name="{n}">0dp</dimen>',
             'string': '<string name="{n}"></string>', 'style': '<style name="{n}" parent=""/>',
             'id': '<item type="id" name="{n}"/>', 'integer': '<integer name="{n}">0</integer>',
             'bool': '<bool name="{n}">false</bool>', 'drawable': '<item type="drawable" name="{n}">#00000000</item>'}
    dump = run('javap', '-constants', '-cp', android_all, *[f'android.R${k}' for k in kinds])
    values, public, kind = [], [], None
    for line in dump.splitlines():
        m = re.match(r'public final class android\.R\$(\w+)', line)
        if m:
            kind = m.group(1)
        m = re.search(r'public static final int (\w+) = (-?\d+);', line)
        if m and kind:
            name = m.group(1) if kind != 'style' else m.group(1).replace('_', '.')
            if (kind, name) in have:
                continue
            values.append(kinds[kind].format(n=name))
            public.append(f'<public type="{kind}" name="{name}" id="0x{int(m.group(2)) & 0xffffffff:08x}"/>')
    res = os.path.join(T, 'framework-supplement', 'res', 'values')
    os.makedirs(res, exist_ok=True)
    with open(os.path.join(res, 'values.xml'), 'w') as f:
        f.write('<resources>\n' + '\n'.join(values) + '\n</resources>\n')
    with open(os.path.join(res, 'public.xml'), 'w') as f:
        f.write('<resources>\n' + '\n'.join(public) + '\n</resources>\n')
    man = os.path.join(T, 'framework-supplement', 'AndroidManifest.xml')
    with open(man, 'w') as f:
        f.write('<manifest xmlns:android="%s" package="android"/>\n' % A)
    run('aapt', 'package', '-f', '-x', '-M', man, '-I', FRAMEWORK, '-S', os.path.dirname(res), '-F', apk)
    return apk


def rewrite_res(name, d):
    """A copy of a library's res that Debian's aapt v1 accepts."""
    src, out = os.path.join(d, 'res'), os.path.join(T, 'res', name)
    if not os.path.isdir(src) or not any(files for _, _, files in os.walk(src)):
        return None
    if os.path.isdir(out):
        return out
    macros = {}
    for dirpath, _, files in os.walk(src):
        for f in files:
            if f.endswith('.xml') and os.path.basename(dirpath).startswith('values'):
                text = open(os.path.join(dirpath, f), encoding='utf-8').read()
                macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))
    for dirpath, _, files in os.walk(src):
        for f in files:
            path = os.path.join(dirpath, f)
            dst = os.path.join(out, os.path.relpath(path, src))
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            if not f.endswith('.xml'):
                shutil.copyfile(path, dst)
                continue
            text = open(path, encoding='utf-8').read()
            text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
            text = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], text)
            text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            text = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', text)
            text = re.sub(r'<dimen name="([^"]+)">([-\d.]+%p?)</dimen>',
                          r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
            text = re.sub(r'(<attr name="android:\w+")\s+format="[^"]*"', r'\1', text)
            text = re.sub(r'<attr format="[^"]*"\s+(name="android:\w+")', r'<attr \1', text)
            if os.path.basename(dirpath).startswith('layout'):
                text = re.sub(r'"@id/', '"@+id/', text)
            open(dst, 'w', encoding='utf-8').write(text)
    return out


def merge_manifest(libs):
    """The app's manifest with each library's permissions and components (same-named ones merge their children)."""
    ET.register_namespace('android', A)
    ET.register_namespace('tools', 'http://schemas.android.com/tools')
    name = f'{{{A}}}name'
    app_man = ET.parse(os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml')).getroot()
    app = app_man.find('application')
    have = {el.get(name): el for el in list(app_man) + list(app) if el.get(name)}
    for _, d in libs:
        m = os.path.join(d, 'AndroidManifest.xml')
        if not os.path.isfile(m):
            continue
        lib = ET.fromstring(open(m, encoding='utf-8').read().replace('${applicationId}', PACKAGE))
        lib_app = lib.find('application')
        for el in lib.findall('uses-permission') + (list(lib_app) if lib_app is not None else []):
            n = el.get(name)
            if not n:
                continue
            if n not in have:
                have[n] = el
                (app if lib_app is not None and el in list(lib_app) else app_man).append(el)
                if el.tag == 'uses-permission':
                    app_man.remove(el)
                    app_man.insert(list(app_man).index(app), el)
            else:
                known = {c.get(name) for c in have[n]}
                have[n].extend(c for c in el if c.tag == 'meta-data' and c.get(name) not in known)
    for el in app_man.iter():
        for k in [k for k in el.attrib if k.startswith('{http://schemas.android.com/tools}')]:
            del el.attrib[k]
    out = os.path.join(T, 'AndroidManifest.xml')
    ET.ElementTree(app_man).write(out, encoding='utf-8', xml_declaration=True)
    return out


def library_r(libs, symbols, gen):
    final = {}
    for line in open(symbols):
        t, kind, name, value = line.rstrip('\n').split(' ', 3)
        final[(kind, name)] = (t, value)
    for _, d in libs:
        rtxt, man = os.path.join(d, 'R.txt'), os.path.join(d, 'AndroidManifest.xml')
        if not os.path.isfile(rtxt) or not os.path.getsize(rtxt) or not os.path.isfile(man):
            continue
        pkg = re.search(r'package="([^"]+)"', open(man, encoding='utf-8').read()).group(1)
        if pkg == PACKAGE:
            continue
        kinds = {}
        for line in open(rtxt):
            parts = line.split(' ', 3)
            if len(parts) == 4 and (parts[1], parts[2]) in final:
                kinds.setdefault(parts[1], []).append(parts[2])
        body = []
        for kind, names in sorted(kinds.items()):
            fields = []
            for n in names:
                t, v = final[(kind, n)]
                fields.append(f'    public static final {t} {n} = {v};' if t == 'int' else
                              f'    public static final int[] {n} = {v};')
            body.append(f'  public static final class {kind} {{\n' + '\n'.join(fields) + '\n  }')
        path = os.path.join(gen, *pkg.split('.'), 'R.java')
        os.makedirs(os.path.dirname(path), exist_ok=True)
        with open(path, 'w') as f:
            f.write(f'package {pkg};\n\npublic final class R {{\n' + '\n'.join(body) + '\n}\n')


def main():
    android_all = sys.argv[1]
    copy_sources()
    libs = unpack('main', os.path.join(T, 'classes'))
    unpack('test', os.path.join(T, 'test-classes'))
    supplement = framework_supplement(android_all)
    manifest = merge_manifest(libs)
    resdirs = [os.path.join(ROOT, 'src', 'main', 'res')]
    order = sorted(libs, key=lambda l: (l[0] != 'material', l[0] == 'appcompat', l[0]))
    for name, d in order:
        r = rewrite_res(name, d)
        if r:
            resdirs.append(r)
    gen = os.path.join(T, 'src')
    os.makedirs(os.path.join(gen, *PACKAGE.split('.')), exist_ok=True)
    symbols = os.path.join(T, 'symbols')
    os.makedirs(symbols, exist_ok=True)
    apk = os.path.join(T, 'resources.ap_')
    assets = os.path.join(ROOT, 'src', 'main', 'assets')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '--no-crunch',
           '-M', manifest, '-I', FRAMEWORK, '-I', supplement, '-J', gen, '-F', apk,
           '--output-text-symbols', symbols]
    for r in resdirs:
        cmd += ['-S', r]
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    run(*cmd)
    library_r(libs, os.path.join(symbols, 'R.txt'), gen)
    cfg = os.path.join(T, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(cfg, exist_ok=True)
    with open(os.path.join(cfg, 'test_config.properties'), 'w') as f:
        f.write(f'android_merged_manifest={manifest}\nandroid_resource_apk={apk}\n'
                f'android_custom_package={PACKAGE}\n')


main()
