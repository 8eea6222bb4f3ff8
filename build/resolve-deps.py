#!/usr/bin/env python3
"""Writes the flat dependency list of pom.xml from a few root coordinates.

Google's artifacts omit <type>aar</type> and carry strict Gradle ranges, so Maven can't resolve them itself.
This reads each component's Gradle module metadata (its POM where there is none), follows the android/jvm
runtime variant, keeps the highest version of each artifact (as Gradle does) and prints one <dependency>
each with its type and an exclusion of *:*.
Usage: resolve-deps.py build/roots.txt > deps.xml  (one scope:group:artifact:version a line; paste into pom.xml)
"""
import json, re, sys, urllib.request, xml.etree.ElementTree as ET

REPO = 'https://repo.maven.apache.org/maven2'
cache = {}

def fetch(g, a, v, ext):
    url = f"{REPO}/{g.replace('.', '/')}/{a}/{v}/{a}-{v}.{ext}"
    if url not in cache:
        try:
            cache[url] = urllib.request.urlopen(url, timeout=60).read().decode()
        except Exception:
            cache[url] = None
    return cache[url]

def vkey(v):
    return [(0, int(p), '') if p.isdigit() else (-1, 0, p) for p in re.split(r'[.-]', v)]

def clean(v):
    return v.strip('[]()').split(',')[0] if v else v

def module_deps(g, a, v):
    """(packaging, [(g, a, v)]) of the runtime variant, following available-at."""
    text = fetch(g, a, v, 'module')
    if text:
        meta = json.loads(text)
        best = None
        for var in meta.get('variants', []):
            at = var.get('attributes', {})
            if at.get('org.gradle.usage') not in ('java-runtime', 'kotlin-runtime'):
                continue
            if at.get('org.gradle.category', 'library') != 'library':
                continue
            plat = at.get('org.jetbrains.kotlin.platform.type', 'jvm')
            if plat not in ('androidJvm', 'jvm'):
                continue
            rank = (plat == 'androidJvm', 'release' in var['name'].lower())
            if best is None or rank > best[0]:
                best = (rank, var)
        if best:
            var = best[1]
            if 'available-at' in var:
                t = var['available-at']
                return ('redirect', [(t['group'], t['module'], t['version'])])
            files = [f['name'] for f in var.get('files', [])]
            pack = 'aar' if any(f.endswith('.aar') for f in files) else ('jar' if files else 'pom')
            deps = []
            for d in var.get('dependencies', []):
                ver = d.get('version', {})
                deps.append((d['group'], d['module'], clean(ver.get('strictly') or ver.get('requires') or ver.get('prefers'))))
            return (pack, deps)
    text = fetch(g, a, v, 'pom')
    if text is None:
        raise SystemExit(f'not found: {g}:{a}:{v}')
    text = re.sub(r'\sxmlns="[^"]+"', '', text, count=1)
    root = ET.fromstring(text)
    props = {p.tag: p.text for p in root.findall('properties/*')}
    props['project.version'] = v
    def sub(s):
        return re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m.group(1), m.group(0)), s or '')
    pack = sub(root.findtext('packaging', 'jar'))
    deps = []
    for d in root.findall('dependencies/dependency'):
        if d.findtext('scope', 'compile') not in ('compile', 'runtime') or d.findtext('optional') == 'true':
            continue
        deps.append((sub(d.findtext('groupId')), sub(d.findtext('artifactId')), clean(sub(d.findtext('version')))))
    return ('aar' if pack == 'aar' else 'jar' if pack in ('jar', 'bundle') else pack, deps)

def main():
    chosen, scope_of, kind = {}, {}, {}
    queue = []
    for arg in open(sys.argv[1]).read().split():
        scope, g, a, v = arg.split(':')
        queue.append((g, a, v, scope))
    while queue:
        g, a, v, scope = queue.pop(0)
        if not v:
            continue
        key = (g, a)
        old = chosen.get(key)
        if old and vkey(old) >= vkey(v) and not (scope == 'compile' and scope_of[key] != 'compile'):
            continue
        if not old or vkey(v) > vkey(old):
            chosen[key] = v
        if scope_of.get(key) != 'compile':
            scope_of[key] = scope
        pack, deps = module_deps(g, a, chosen[key])
        if pack == 'redirect':
            kind[key] = 'pom'
        else:
            kind[key] = pack
        for dg, da, dv in deps:
            queue.append((dg, da, dv, scope_of[key]))
    for (g, a), v in sorted(chosen.items()):
        t = kind[(g, a)]
        if t == 'pom':
            continue
        scope = {'compile': '', 'test': '\n      <scope>test</scope>'}[scope_of[(g, a)]]
        typ = '\n      <type>aar</type>' if t == 'aar' else ''
        print(f'    <dependency>\n      <groupId>{g}</groupId>\n      <artifactId>{a}</artifactId>\n'
              f'      <version>{v}</version>{typ}{scope}\n'
              f'      <exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>\n'
              f'    </dependency>')

main()
