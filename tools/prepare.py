#!/usr/bin/env python3
"""Build step run by Maven at generate-sources (see pom.xml).

1. Copies src/main/java, less the files listed in out-of-build.txt, to target/build-src.
2. Unpacks each AAR (target/aar-files, from maven-dependency-plugin) and its classes.jar onto the class path.
3. Rewrites the AARs' res where Debian's aapt (v1) rejects it, links it with src/main/res into
   target/resources.ap_ and writes R.java for the app and every library package.
4. Writes com/android/tools/test_config.properties, which Robolectric reads.
"""
import os, re, shutil, subprocess, sys, zipfile

TOP = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(TOP, "target")
APP_PACKAGE = "com.bravovik.remoteforvizio"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
TEST_ONLY = {"monitor", "espresso-idling-resource"}  # Robolectric's own AARs


def copy_sources():
    out = set()
    with open(os.path.join(TOP, "out-of-build.txt")) as f:
        for line in f:
            line = line.split("#", 1)[0].strip()
            if line:
                out.add(line)
    src = os.path.join(TOP, "src/main/java")
    dst = os.path.join(T, "build-src")
    shutil.rmtree(dst, ignore_errors=True)
    for root, _, files in os.walk(src):
        for name in files:
            rel = os.path.relpath(os.path.join(root, name), src)
            if rel in out:
                continue
            os.makedirs(os.path.join(dst, os.path.dirname(rel)), exist_ok=True)
            shutil.copy2(os.path.join(src, rel), os.path.join(dst, rel))


def aars():
    files, base = os.path.join(T, "aar-files"), os.path.join(T, "aars")
    for name in sorted(os.listdir(files)):
        path = os.path.join(base, name[:-4])
        if not os.path.isdir(path):
            with zipfile.ZipFile(os.path.join(files, name)) as z:
                z.extractall(path)
        yield name[:-4], path


def unpack_classes():
    for name, path in aars():
        jar = os.path.join(path, "classes.jar")
        dest = os.path.join(T, "test-aar-classes" if name in TEST_ONLY else "classes")
        stamp = os.path.join(path, ".unpacked")
        if os.path.exists(jar) and not (os.path.exists(stamp) and os.path.exists(dest)):
            with zipfile.ZipFile(jar) as z:
                z.extractall(dest, [n for n in z.namelist() if not n.startswith("META-INF/") or n.endswith(".kotlin_module")])
            open(stamp, "w").close()


def v30_or_newer(folder):
    m = re.search(r"-v(\d+)$", folder)
    return bool(m) and int(m.group(1)) >= 30


def rewrite_values(text, macros):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<macro name="[^"]+">[^<]*</macro>', "", text)
    text = re.sub(r'<attr name="android:lStar"\s*/>', '<attr name="android_lStar" format="float"/>', text)
    text = re.sub(r'<item name="android:lStar">[^<]*</item>', "", text)
    text = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>',
                  r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    text = re.sub(r'(<attr)( format="[^"]*")( name="android:[^"]+")', r"\1\3", text)
    text = re.sub(r'(<attr name="android:[^"]+")( format="[^"]*")', r"\1", text)

    def dedupe(block):
        seen, parts = set(), []
        pattern = r'<attr name="([^"]+)"[^>]*?(?:/>|>.*?</attr>)'
        pos = 0
        for m in re.finditer(pattern, block.group(0), re.S):
            parts.append(block.group(0)[pos:m.start()])
            if m.group(1) not in seen:
                seen.add(m.group(1))
                parts.append(m.group(0))
            pos = m.end()
        parts.append(block.group(0)[pos:])
        return "".join(parts)

    text = re.sub(r"<declare-styleable.*?</declare-styleable>", dedupe, text, flags=re.S)
    for name, value in macros.items():
        text = text.replace("@macro/" + name, value)
    return text


def rewrite_res(src, dst, macros):
    os.makedirs(dst)
    for folder in sorted(os.listdir(src)):
        if v30_or_newer(folder):
            continue
        os.makedirs(os.path.join(dst, folder), exist_ok=True)
        for name in os.listdir(os.path.join(src, folder)):
            s, d = os.path.join(src, folder, name), os.path.join(dst, folder, name)
            if not name.endswith(".xml"):
                shutil.copy2(s, d)
                continue
            with open(s, encoding="utf-8") as f:
                text = f.read()
            if folder.startswith("values"):
                text = rewrite_values(text, macros)
            else:
                text = re.sub(r'\s+android:lStar="[^"]*"', "", text)
                for mname, value in macros.items():
                    text = text.replace("@macro/" + mname, value)
                if folder.startswith("layout"):
                    text = text.replace('"@id/', '"@+id/')
            with open(d, "w", encoding="utf-8") as f:
                f.write(text)


def link_resources():
    res_dirs, packages, macros = [], [], {}
    for name, path in aars():
        res = os.path.join(path, "res")
        for root, _, files in os.walk(res):
            for fn in files:
                if fn.endswith(".xml") and os.path.basename(root).startswith("values"):
                    with open(os.path.join(root, fn), encoding="utf-8") as f:
                        macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', f.read()))
    for name, path in aars():
        with open(os.path.join(path, "AndroidManifest.xml"), encoding="utf-8") as f:
            pkg = re.search(r'package="([^"]+)"', f.read()).group(1)
        res = os.path.join(path, "res")
        if name in TEST_ONLY or not os.path.isdir(res):
            continue
        packages.append(pkg)
        out = os.path.join(T, "aar-res", name)
        if not os.path.isdir(out):
            rewrite_res(res, out + ".tmp", macros)
            os.rename(out + ".tmp", out)
        if os.listdir(out):
            res_dirs.append(out)
    gen = os.path.join(T, "generated-sources/r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay",
           "-M", os.path.join(TOP, "src/main/AndroidManifest.xml"),
           "-S", os.path.join(TOP, "src/main/res")]
    for d in res_dirs:
        cmd += ["-S", d]
    assets = os.path.join(TOP, "src/main/assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["--extra-packages", ":".join(p for p in packages if p != APP_PACKAGE),
            "-I", FRAMEWORK, "-J", gen, "-F", os.path.join(T, "resources.ap_")]
    subprocess.run(cmd, check=True)


def test_config():
    d = os.path.join(T, "test-classes/com/android/tools")
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "test_config.properties"), "w") as f:
        f.write("android_resource_apk=%s\n" % os.path.join(T, "resources.ap_"))
        f.write("android_merged_manifest=%s\n" % os.path.join(TOP, "src/main/AndroidManifest.xml"))
        f.write("android_merged_assets=%s\n" % os.path.join(TOP, "src/main/assets"))
        f.write("android_custom_package=%s\n" % APP_PACKAGE)


if __name__ == "__main__":
    copy_sources()
    unpack_classes()
    link_resources()
    test_config()
