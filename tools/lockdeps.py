#!/usr/bin/env python3
"""Resolve the app's dependency closure Gradle-style and write it, flat, into pom.xml.

Why: Maven cannot consume AndroidX / Kotlin-multiplatform publications as published:
  * many Gradle-written POMs name an AAR dependency without <type>aar</type> (coil, accompanist,
    the *-android halves of Compose, hilt-navigation, espresso, androidx.test ...), so Maven asks for
    .jar files that do not exist;
  * AndroidX pins siblings with hard ranges ([2.6.2]) that conflict with each other, and Maven's
    nearest-wins picks versions far older than Gradle's highest-wins would;
  * a BOM cannot help: its entries are type jar, and dependencyManagement is keyed by type.
So this tool uses Maven only to *collect* the graph (dependency:tree, which reads POMs but fetches no
jars), picks the highest requested version of every group:artifact (also counting the constraints that
AndroidX POMs publish as <dependencyManagement>), iterates until nothing moves, reads the real
packaging (aar/jar) from each chosen POM, and writes every artifact as a direct dependency with all
transitive dependencies excluded. The build then downloads exactly that list.

Usage: python3 tools/lockdeps.py            (reads deps.in, rewrites the LOCK block of pom.xml)
"""
import os, re, subprocess, sys
import xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
M2 = os.environ.get('M2_REPO', os.path.expanduser('~/.m2/repository'))
DEP_PLUGIN = 'org.apache.maven.plugins:maven-dependency-plugin:3.8.1'
BEGIN = '<!-- BEGIN LOCK'
END = '<!-- END LOCK -->'

# ---------------------------------------------------------------- versions
QUAL = {'alpha': 1, 'a': 1, 'beta': 2, 'b': 2, 'milestone': 3, 'm': 3, 'rc': 4, 'cr': 4,
        'snapshot': 5, '': 6, 'ga': 6, 'final': 6, 'release': 6, 'sp': 7}

def vkey(v):
    toks = re.findall(r'\d+|[A-Za-z]+', v)
    key = []
    for t in toks:
        if t.isdigit():
            key.append((1, int(t), ''))
        else:
            key.append((0, QUAL.get(t.lower(), 8), t.lower()))
    # a release (no qualifier) sorts above its pre-releases
    key.append((0, 6, ''))
    return key

def vmax(vs):
    return max(vs, key=vkey)

def strip_range(v):
    v = v.strip()
    if v[:1] in '[(':
        v = v[1:-1].split(',')[0].strip() or v[1:-1].split(',')[-1].strip()
    return v

# ---------------------------------------------------------------- POMs
def pom_path(g, a, v):
    return os.path.join(M2, g.replace('.', '/'), a, v, '%s-%s.pom' % (a, v))

_pom_cache = {}
def read_pom(g, a, v):
    k = (g, a, v)
    if k in _pom_cache:
        return _pom_cache[k]
    p = pom_path(g, a, v)
    info = {'packaging': 'jar', 'constraints': []}
    if os.path.exists(p):
        try:
            root = ET.parse(p).getroot()
            ns = {'m': root.tag[1:root.tag.index('}')]} if root.tag.startswith('{') else {'m': ''}
            def f(el, path):
                if ns['m']:
                    path = '/'.join('m:' + x for x in path.split('/'))
                    return el.find(path, ns)
                return el.find(path)
            pk = f(root, 'packaging')
            if pk is not None and pk.text:
                info['packaging'] = pk.text.strip()
            dm = f(root, 'dependencyManagement/dependencies')
            if dm is not None:
                for d in list(dm):
                    gg, aa, vv, sc = (f(d, x) for x in ('groupId', 'artifactId', 'version', 'scope'))
                    if gg is None or aa is None or vv is None or vv.text is None:
                        continue
                    if sc is not None and sc.text == 'import':
                        continue
                    if '$' in vv.text:
                        continue
                    info['constraints'].append((gg.text.strip(), aa.text.strip(), strip_range(vv.text)))
        except ET.ParseError:
            pass
    else:
        info['missing'] = True
    _pom_cache[k] = info
    return info

# ---------------------------------------------------------------- input
def read_input():
    roots, force, minimum, align = [], {}, {}, []
    for line in open(os.path.join(ROOT, 'deps.in')):
        line = line.split('#', 1)[0].strip()
        if not line:
            continue
        kind, coord = line.split()
        if kind == 'align':
            g, prefix = coord.split(':')
            align.append((g, prefix))
            continue
        g, a, v = coord.split(':')
        if kind in ('main', 'test'):
            roots.append((kind, g, a, v))
        elif kind == 'force':
            force[(g, a)] = v
        elif kind == 'min':
            minimum[(g, a)] = v
        else:
            sys.exit('deps.in: unknown kind ' + kind)
    return roots, force, minimum, align

# ---------------------------------------------------------------- maven
def write_pom(path, roots, chosen):
    deps = []
    for kind, g, a, v in roots:
        deps.append('<dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version>'
                    '<type>pom</type><scope>%s</scope></dependency>'
                    % (g, a, chosen.get((g, a), v), 'compile' if kind == 'main' else 'test'))
    mgmt = []
    for (g, a), v in sorted(chosen.items()):
        for t in ('jar', 'aar', 'pom'):
            mgmt.append('<dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version>'
                        '<type>%s</type></dependency>' % (g, a, v, t))
    open(path, 'w').write(
        '<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
        '<groupId>lockgen</groupId><artifactId>lockgen</artifactId><version>1</version><packaging>pom</packaging>'
        '<dependencyManagement><dependencies>%s</dependencies></dependencyManagement>'
        '<dependencies>%s</dependencies></project>' % (''.join(mgmt), ''.join(deps)))

NODE = re.compile(r'^\(?([^\s:()]+):([^\s:()]+):([^\s:()]+):(?:([^\s:()]+):)?([^\s:()]+):([a-z]+)')

def tree(workdir, roots, chosen, verbose):
    pom = os.path.join(workdir, 'pom.xml')
    out = os.path.join(workdir, 'tree.txt')
    write_pom(pom, roots, chosen)
    cmd = ['mvn', '-B', '-q', '-f', pom, DEP_PLUGIN + ':tree', '-DoutputFile=' + out]
    if verbose:
        cmd.append('-Dverbose=true')
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        # Hard ranges that contradict each other stop even the collection; report what was asked
        # for, so that the caller manages the highest of them and tries again.
        m = re.search(r'Could not resolve version conflict among \[(.*?)\] ->', r.stdout + r.stderr)
        m2 = re.search(r'No versions available for ([^:\s]+):([^:\s]+):([^:\s]+):(\S+) within specified range', r.stdout + r.stderr)
        if m2 and not m:
            g, a, t, v = m2.groups()
            v = strip_range(v)
            return [(g, a, t, None, v, [v], True)], False
        if not m:
            sys.exit('dependency:tree failed:\n' + r.stdout[-5000:] + r.stderr[-5000:])
        nodes = []
        for chain in re.split(r', (?=[^\s,\[\]]+:[^\s,]+:[^\s,]+:)', m.group(1)):
            last = chain.split(' -> ')[-1]
            g, a, t, v = re.match(r'([^:]+):([^:]+):([^:]+):(.*)$', last).groups()
            v = strip_range(v)
            nodes.append((g, a, t, None, v, [v], True))
        return nodes, False
    nodes = []
    for line in open(out).read().splitlines()[1:]:
        s = line.lstrip('|+-\\ ')
        m = NODE.match(s)
        if not m:
            continue
        g, a, t, c, v, sc = m.groups()
        req = [v]
        mm = re.search(r'version managed from ([^;)\s]+)', s)
        if mm:
            req.append(strip_range(mm.group(1)))
        nodes.append((g, a, t, c, v, req, s.startswith('(')))
    return nodes, True

# ---------------------------------------------------------------- main
def main():
    roots, force, minimum, align = read_input()
    chosen = {}
    for kind, g, a, v in roots:
        chosen[(g, a)] = v if (g, a) not in chosen else vmax([v, chosen[(g, a)]])
    chosen.update(force)
    work = os.path.join(ROOT, 'target', 'lockgen')
    os.makedirs(work, exist_ok=True)
    requested = {ga: {v} for ga, v in chosen.items()}
    for it in range(60):
        nodes, complete = tree(work, roots, chosen, verbose=True)
        for g, a, t, c, v, req, omitted in nodes:
            requested.setdefault((g, a), set()).update(req)
        # constraints published by the chosen POMs (Gradle applies them, Maven does not)
        for (g, a), v in list(chosen.items()):
            for cg, ca, cv in read_pom(g, a, v)['constraints']:
                if (cg, ca) in requested:
                    requested[(cg, ca)].add(cv)
        new = {}
        for ga, vs in requested.items():
            if ga in force:
                new[ga] = force[ga]
            else:
                best = vmax(vs)
                if ga in minimum:
                    best = vmax([best, minimum[ga]])
                new[ga] = best
        # alignment groups (Gradle gets these from the libraries' BOM constraints in .module files)
        for g, prefix in align:
            members = [ga for ga in new if ga[0] == g and ga[1].startswith(prefix) and ga not in force]
            if members:
                top = vmax([new[ga] for ga in members])
                for ga in members:
                    new[ga] = top
        moved = {ga: (chosen.get(ga), v) for ga, v in new.items() if chosen.get(ga) != v}
        chosen = new
        print('round %d: %d artifacts, %d changed' % (it + 1, len(chosen), len(moved)), file=sys.stderr)
        if not moved and complete:
            break
    else:
        sys.exit('no fixpoint after 60 rounds')

    # which artifacts the main (non-test) roots reach, with the final versions
    main_roots = [r for r in roots if r[0] == 'main']
    main_set = {(g, a) for g, a, *_ in tree(work, main_roots, chosen, verbose=False)[0]}
    main_set |= {(g, a) for _, g, a, _ in main_roots}
    all_set = {(g, a) for g, a, *_ in tree(work, roots, chosen, verbose=False)[0]}
    all_set |= {(g, a) for _, g, a, _ in roots}

    missing = sorted('%s:%s:%s' % (g, a, chosen[(g, a)]) for g, a in all_set if read_pom(g, a, chosen[(g, a)]).get('missing'))
    if missing:
        sys.exit('the registry does not serve these (pick versions it has):\n  ' + '\n  '.join(missing))
    lines = []
    for (g, a) in sorted(all_set, key=lambda ga: (ga not in main_set, ga)):
        v = chosen[(g, a)]
        info = read_pom(g, a, v)
        pk = info['packaging']
        if pk == 'pom':
            continue  # a POM-only module (its dependencies are in the list already)
        t = 'aar' if pk == 'aar' else 'jar'
        scope = '' if (g, a) in main_set else '<scope>test</scope>'
        typ = '<type>aar</type>' if t == 'aar' else ''
        lines.append('    <dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version>%s%s'
                     '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>'
                     % (g, a, v, typ, scope))
    block = ('%s: generated by tools/lockdeps.py from deps.in, do not edit by hand -->\n%s\n    %s'
             % (BEGIN, '\n'.join(lines), END))
    pom = os.path.join(ROOT, 'pom.xml')
    s = open(pom).read()
    i, j = s.index(BEGIN), s.index(END) + len(END)
    s = s[:i] + block + s[j:]
    open(pom, 'w').write(s)
    n_aar = sum('<type>aar</type>' in l for l in lines)
    print('wrote %d dependencies (%d aar, %d main, %d test-only) into pom.xml'
          % (len(lines), n_aar, sum('<scope>test' not in l for l in lines), sum('<scope>test' in l for l in lines)),
          file=sys.stderr)

if __name__ == '__main__':
    main()
