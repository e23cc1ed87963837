"""Copies the libraries' res folders for Debian's aapt (v1, API 29 framework), changed only as
../shared/android-build-notes.md lists: macros inlined, forward @id made @+id, -v30+ folders
dropped, formats of android: attrs dropped, percent dimens made fractions, android:lStar dropped (its styleable slot renamed),
<id> tags (newer AARs) written as <item type="id">."""
import os, re, shutil, sys

src, dst = sys.argv[1], sys.argv[2]
shutil.rmtree(dst, ignore_errors=True)
os.makedirs(dst)
macros = {}
for folder in os.listdir(src):
    for root, _, files in os.walk(os.path.join(src, folder)):
        for f in files:
            if f.endswith('.xml'):
                text = open(os.path.join(root, f), encoding='utf-8').read()
                for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                    macros[m.group(1)] = m.group(2)
for folder in os.listdir(src):
    v = re.search(r'-v(\d+)$', folder)
    if v and int(v.group(1)) >= 30:
        continue
    for root, _, files in os.walk(os.path.join(src, folder)):
        out = os.path.join(dst, os.path.relpath(root, src))
        os.makedirs(out, exist_ok=True)
        for f in files:
            path = os.path.join(root, f)
            if not f.endswith('.xml'):
                shutil.copy(path, out)
                continue
            text = open(path, encoding='utf-8').read()
            text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
            text = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], text)
            if folder.startswith('layout'):
                text = text.replace('"@id/', '"@+id/')
            text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
            text = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"', r'<attr name="\1"', text)
            text = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>',
                          r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
            text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            # android:lStar is not in the API 29 framework; the styleable keeps its slot under a
            # plain name, so the libraries' R field ColorStateListItem_android_lStar still exists.
            text = re.sub(r'<attr name="android:lStar"\s*/>', '<attr name="android_lStar" format="float"/>', text)
            text = re.sub(r'\s+android:lStar="[^"]*"', '', text)
            open(os.path.join(out, f), 'w', encoding='utf-8').write(text)
