#!/usr/bin/env bash
# Resource step of the Maven build (generate-sources): unpacks the AARs that Maven copied to target/aar,
# links the app's and the AARs' resources with Debian's aapt, and writes R for the app and for each AAR.
set -e
W=target/android
G=target/generated-sources/r
rm -rf $W $G
mkdir -p $W/assets $W/aar $G target/classes target/test-classes/com/android/tools
[ -d src/main/assets ] && cp -r src/main/assets/. $W/assets/
for aar in target/aar/*.aar; do
    d=$W/aar/$(basename $aar .aar)
    unzip -q $aar -d $d
    case $d in */monitor-*|*/espresso-idling-resource-*) out=target/test-classes ;; *) out=target/classes ;; esac
    for j in $d/classes.jar $d/libs/*.jar; do [ -f $j ] && unzip -qo $j -d $out; done
    [ -d $d/assets ] && cp -r $d/assets/. $W/assets/
    [ -d $d/res ] && res+=" -S $d/res"
done

# aapt v1 and the API 29 framework-res cannot read some of what current AARs hold: rewrite their res/.
aapt dump resources /usr/share/android-framework-res/framework-res.apk | grep -o ' android:attr/[A-Za-z_]*' | cut -d/ -f2 > $W/framework-attrs
python3 - $W <<'EOF'
import os, re, shutil, sys
w = sys.argv[1]
fw = set(open(w + '/framework-attrs').read().split())
macros, files = {}, []
for res in sorted(os.listdir(w + '/aar')):
    res = '%s/aar/%s/res' % (w, res)
    for q in os.listdir(res) if os.path.isdir(res) else []:
        m = re.search(r'-v(\d+)$', q)
        if m and int(m.group(1)) >= 30:
            shutil.rmtree('%s/%s' % (res, q))
            continue
        for f in os.listdir('%s/%s' % (res, q)):
            if f.endswith('.xml'):
                files.append(('%s/%s/%s' % (res, q, f), q.startswith('values')))
def styleable(m):
    seen, out = set(), []
    for a in re.findall(r'<attr\b[^>]*/>|<attr\b.*?</attr>', m.group(2), re.S):
        name = re.search(r'name="([^"]+)"', a).group(1)
        if name in seen:
            continue
        seen.add(name)
        if name.startswith('android:'):
            a = re.sub(r'\s+format="[^"]*"', '', a)
            if name[8:] not in fw:
                a = '<attr name="android_%s" format="float"/>' % name[8:]
        out.append(a)
    return m.group(1) + '\n'.join(out) + m.group(3)
texts = {}
for f, values in files:
    t = open(f, encoding='utf-8').read()
    if values:
        for name, body in re.findall(r'<macro name="([^"]+)">(.*?)</macro>', t, re.S):
            macros[name] = body.strip()
        t = re.sub(r'\s*<macro name=.*?</macro>', '', t, flags=re.S)
        t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
        t = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', t)
        t = re.sub(r'(<declare-styleable[^>]*[^/]>)(.*?)(\s*</declare-styleable>)', styleable, t, flags=re.S)
    else:
        t = t.replace('"@id/', '"@+id/')
    texts[f] = t
for f, t in texts.items():
    t = re.sub(r'@macro/(\w+)', lambda m: macros[m.group(1)], t)
    open(f, 'w', encoding='utf-8').write(t)
EOF

aapt package -f --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res $res \
    -A $W/assets -I /usr/share/android-framework-res/framework-res.apk --custom-package com.braverio.animal -m \
    -J $G --output-text-symbols $W -F $W/resources.ap_

# One R per AAR, in its package, with its own symbols and the values that the app's R.txt gives them.
python3 - $W $G <<'EOF'
import glob, os, re, sys
w, g = sys.argv[1:]
app = {}
for line in open(w + '/R.txt'):
    t, kind, name, value = line.split(' ', 3)
    app[kind, name] = (t, value.strip())
classes = {}
for txt in glob.glob(w + '/aar/*/R.txt'):
    pkg = re.search(r'package="([^"]+)"', open(txt[:-5] + 'AndroidManifest.xml').read()).group(1)
    for line in open(txt):
        kind, name = line.split()[1:3]
        if (kind, name) in app:
            classes.setdefault(pkg, {}).setdefault(kind, {})[name] = app[kind, name]
for pkg, kinds in classes.items():
    d = '%s/%s' % (g, pkg.replace('.', '/'))
    os.makedirs(d, exist_ok=True)
    with open(d + '/R.java', 'w') as out:
        out.write('package %s;\n\npublic final class R {\n' % pkg)
        for kind, fields in sorted(kinds.items()):
            out.write('    public static final class %s {\n' % kind)
            for name, (t, value) in sorted(fields.items()):
                out.write('        public static final %s %s = %s;\n' % (t, name, value))
            out.write('    }\n')
        out.write('}\n')
EOF

cat > target/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/$W/assets
android_resource_apk=$PWD/$W/resources.ap_
android_custom_package=com.braverio.animal
EOF
