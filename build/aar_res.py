#!/usr/bin/env python3
"""Makes copies of the AARs' resources that Debian's aapt (v1, API 29 framework) reads, and prints the aapt
arguments for them (-S for each copy, --extra-packages for the AARs' packages).

usage: aar_res.py UNPACKED_AARS_DIR OUT_DIR FRAMEWORK_APK [MORE_PACKAGES]
MORE_PACKAGES (a:b:c) get R classes too: the packages of the tree's bundled SDKs that import their own R.
What it adjusts in the copies (the libraries themselves stay as they are):
- `<id name="x"/>` straight in <resources> becomes `<item type="id" name="x"/>`;
- <macro> elements are left out and each @macro/ reference is replaced by the macro's value;
- a fraction written as `<dimen>` becomes `<item type="dimen">`, the form aapt v1 takes;
- `@id/x` in layouts becomes `@+id/x` (aapt v1 wants an id declared before it is referenced);
- framework attributes that API 29 lacks (android:lStar, ...) are left out, framework attributes lose the format
  that a declare-styleable gives them, and an attribute that a declare-styleable lists twice is listed once;
- folders whose qualifiers ask for API 30 or newer (-v31, ...) are left out.
"""
import glob, os, re, shutil, subprocess, sys

aars, out, framework = sys.argv[1:4]

dump = subprocess.run(['aapt', 'dump', 'resources', framework], capture_output=True, text=True).stdout
known = set(re.findall(r'android:attr/(\w+):', dump))

VERSION = re.compile(r'-v(\d+)(?:-|$)')
ANDROID_ATTR = re.compile(r'''\s+android:(\w+)\s*=\s*("[^"]*"|'[^']*')''')


def drop_unknown_attributes(text):
    return ANDROID_ATTR.sub(lambda m: m.group(0) if m.group(1) in known else '', text)


def fix_values(text):
    text = re.sub(r'<id\s+name=("[^"]*")\s*/>', r'<item type="id" name=\1/>', text)
    text = re.sub(r'<id\s+name=("[^"]*")\s*>\s*</id>', r'<item type="id" name=\1/>', text)
    text = re.sub(r'<dimen\s+name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen">\2</item>', text)
    text = re.sub(r'<macro\b[^>]*/>|<macro\b.*?</macro>', '', text, flags=re.S)
    # items and attributes that name a framework attribute newer than API 29
    text = re.sub(r'<item\s+name="android:(\w+)"[^>]*>.*?</item>',
                  lambda m: m.group(0) if m.group(1) in known else '', text, flags=re.S)
    text = re.sub(r'<attr\s+format="[^"]*"\s+name="(android:\w+)"', r'<attr name="\1"', text)
    text = re.sub(r'<attr\s+name="android:(\w+)"[^>]*?/>',
                  lambda m: m.group(0) if m.group(1) in known else '', text)
    # an attribute that a declare-styleable lists twice
    def dedupe(m):
        seen, parts = set(), []
        for piece in re.split(r'(<attr\b[^>]*?/>)', m.group(0)):
            name = re.match(r'<attr\s+name="([^"]+)"', piece)
            if name and piece.endswith('/>'):
                if name.group(1) in seen:
                    continue
                seen.add(name.group(1))
            parts.append(piece)
        return ''.join(parts)
    text = re.sub(r'<declare-styleable\b.*?</declare-styleable>', dedupe, text, flags=re.S)
    return drop_unknown_attributes(text)


macros = {}
for name in os.listdir(aars):
    for folder in glob.glob(os.path.join(aars, name, 'res', 'values*')):
        for file in glob.glob(os.path.join(folder, '*.xml')):
            macros.update(re.findall(r'<macro\s+name="([^"]+)">([^<]*)</macro>', open(file, encoding='utf-8').read()))


def expand_macros(text):
    return re.sub(r'@macro/(\w+)', lambda m: macros[m.group(1)].strip(), text)


args, packages = [], []
for name in sorted(os.listdir(aars)):
    root = os.path.join(aars, name)
    manifest = os.path.join(root, 'AndroidManifest.xml')
    if not os.path.isfile(manifest):
        continue
    package = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read()).group(1)
    res = os.path.join(root, 'res')
    if not os.path.isdir(res) or not os.listdir(res):
        continue
    if package not in packages:
        packages.append(package)
    dest = os.path.join(out, name)
    shutil.rmtree(dest, ignore_errors=True)
    for folder in sorted(os.listdir(res)):
        version = VERSION.search(folder)
        if version and int(version.group(1)) > 29:
            continue
        os.makedirs(os.path.join(dest, folder), exist_ok=True)
        for file in os.listdir(os.path.join(res, folder)):
            source, target = os.path.join(res, folder, file), os.path.join(dest, folder, file)
            if not file.endswith('.xml'):
                shutil.copy(source, target)
                continue
            text = expand_macros(open(source, encoding='utf-8').read())
            if folder.startswith('values'):
                text = fix_values(text)
            else:
                text = drop_unknown_attributes(text.replace('"@id/', '"@+id/'))
            open(target, 'w', encoding='utf-8').write(text)
    args += ['-S', dest]

packages += [p for p in (sys.argv[4].split(':') if len(sys.argv) > 4 else []) if p]
print(' '.join(args + ['--extra-packages', ':'.join(packages)]))
