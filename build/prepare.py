#!/usr/bin/env python3
"""Unpacks the .aar libraries that Maven copied to target/aars, puts their classes into target/classes
and runs Debian's aapt over the app's, the stand-ins' and the libraries' resources: R for every package
into target/generated-sources/r and target/resources.ap_ for Robolectric."""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
target = os.path.join(root, "target")
classes = os.path.join(target, "classes")
unpacked = os.path.join(target, "aar")
framework = "/usr/share/android-framework-res/framework-res.apk"


def unzip_jar(data_zip, name):
    with zipfile.ZipFile(data_zip) as z:
        with z.open(name) as jar, zipfile.ZipFile(jar) as inner:
            for entry in inner.namelist():
                if entry.endswith(".class"):
                    inner.extract(entry, classes)


def fix_res(src, dst):
    """The four textual fixes aapt1 needs on the libraries' resources."""
    for folder, _, files in os.walk(src):
        out = os.path.join(dst, os.path.relpath(folder, src))
        os.makedirs(out, exist_ok=True)
        for f in files:
            path = os.path.join(folder, f)
            if not f.endswith(".xml"):
                shutil.copy(path, out)
                continue
            text = open(path, encoding="utf-8").read()
            kind = os.path.basename(folder)
            if kind.startswith("values"):
                text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<attr\b[^>]*name="android:[^>]*>',
                              lambda m: re.sub(r'\s+format="[^"]*"', "", m.group(0)), text)

                def dedupe(m):
                    seen, lines = set(), []
                    for line in m.group(0).split("\n"):
                        key = line.strip()
                        if key.startswith("<attr") and key.endswith("/>"):
                            key = " ".join(sorted(re.findall(r'\w+="[^"]*"', key)))
                            if key in seen:
                                continue
                            seen.add(key)
                        lines.append(line)
                    return "\n".join(lines)
                text = re.sub(r"<declare-styleable.*?</declare-styleable>", dedupe, text, flags=re.S)
            if kind.startswith("layout"):
                text = text.replace('"@id/', '"@+id/')
            open(os.path.join(out, f), "w", encoding="utf-8").write(text)


def main():
    os.makedirs(classes, exist_ok=True)
    packages, res_dirs = [], []
    for aar in sorted(glob.glob(os.path.join(target, "aars", "*.aar"))):
        name = os.path.basename(aar)[:-4]
        with zipfile.ZipFile(aar) as z:
            names = z.namelist()
            stamp = os.path.join(unpacked, name, ".done")
            if not os.path.exists(stamp) or os.path.getmtime(stamp) < os.path.getmtime(aar):
                for jar in [n for n in names if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar"))]:
                    unzip_jar(aar, jar)
                res_out = os.path.join(unpacked, name, "res")
                shutil.rmtree(res_out, ignore_errors=True)
                raw = os.path.join(unpacked, name, "raw")
                shutil.rmtree(raw, ignore_errors=True)
                z.extractall(raw, [n for n in names if n.startswith("res/") or n == "AndroidManifest.xml"])
                if os.path.isdir(os.path.join(raw, "res")):
                    fix_res(os.path.join(raw, "res"), res_out)
                os.makedirs(os.path.dirname(stamp), exist_ok=True)
                open(stamp, "w").close()
            res = os.path.join(unpacked, name, "res")
            if os.path.isdir(res) and any(os.scandir(res)):
                manifest = open(os.path.join(unpacked, name, "raw", "AndroidManifest.xml"), encoding="utf-8").read()
                packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
                res_dirs.append(res)
    packages += ["com.dortanor.base", "com.zhpan.indicator"]
    gen = os.path.join(target, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay",
           "-M", os.path.join(root, "src/main/AndroidManifest.xml"),
           "-S", os.path.join(root, "src/main/res")]
    if os.path.isdir(os.path.join(root, "stubs/res")):
        cmd += ["-S", os.path.join(root, "stubs/res")]
    for res in res_dirs:
        cmd += ["-S", res]
    cmd += ["-I", framework, "-J", gen, "-F", os.path.join(target, "resources.ap_"),
            "--extra-packages", ":".join(sorted(set(packages)))]
    return subprocess.call(cmd)


if __name__ == "__main__":
    sys.exit(main())
