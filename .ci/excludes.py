#!/usr/bin/env python3
"""Finds the source files that compile together and writes the rest into pom.xml's excludes.

Compiles src/main/java and stubs/ with javac, drops every file that javac reports an error in,
and repeats until what is left compiles. Files named like A.2.java are always left out (their
members belong in A.java). Run from the project root: python3 .ci/excludes.py [--check]
--check only prints what would change and exits 1 when the pom is out of date.
--report runs javac once over every file and prints its errors, writing nothing.
"""
import os, re, subprocess, sys, tempfile

ROOTS = ["src/main/java", "stubs"]
POM = "pom.xml"
BEGIN, END = "<!-- excludes:begin -->", "<!-- excludes:end -->"
ERR = re.compile(r"^(.*?\.java):\d+: error:", re.M)

def sources():
    out = []
    for root in ROOTS:
        for d, _, fs in os.walk(root):
            out += [os.path.join(d, f) for f in fs if f.endswith(".java")]
    return sorted(out)

def classpath():
    with tempfile.NamedTemporaryFile("r", suffix=".txt") as out:
        subprocess.run(["mvn", "-q", "-B", "dependency:build-classpath", "-Dmdep.includeScope=compile",
                        "-Dmdep.outputFile=" + out.name], check=True)
        return out.read().strip()

CP = None

def compile_errors(files, outdir, echo=False):
    global CP
    if CP is None:
        CP = classpath()
    with tempfile.NamedTemporaryFile("w", suffix=".txt", delete=False) as a:
        a.write("\n".join('"%s"' % f for f in files))
    r = subprocess.run(["javac", "-J-Xmx3g", "--release", "17", "--limit-modules", "java.se,jdk.unsupported", "-encoding", "UTF-8", "-nowarn",
                        "-proc:none", "-implicit:none", "-sourcepath", "", "-cp", CP, "-Xmaxerrs", "1000000",
                        "-XDshould-stop.ifError=FLOW", "-d", outdir, "@" + a.name],
                       capture_output=True, text=True)
    os.unlink(a.name)
    if echo:
        print(r.stdout + r.stderr)
    bad = {os.path.normpath(p) for p in ERR.findall(r.stdout + r.stderr)}
    if r.returncode != 0 and not bad:
        sys.exit("javac failed without a file to blame:\n" + (r.stdout + r.stderr)[-4000:])
    return bad

def main():
    all_files = sources()
    if "--report" in sys.argv:
        files = [f for f in all_files if not re.search(r"\.\d+\.java$", f)]
        with tempfile.TemporaryDirectory() as outdir:
            compile_errors(files, outdir, echo=True)
        return
    keep = [f for f in all_files if not re.search(r"\.\d+\.java$", f)]
    with tempfile.TemporaryDirectory() as outdir:
        while True:
            bad = compile_errors(keep, outdir)
            if not bad:
                break
            keep = [f for f in keep if os.path.normpath(f) not in bad]
            print("left out %d, %d remain" % (len(bad), len(keep)), file=sys.stderr)
    kept = set(keep)
    excl = []
    for f in all_files:
        if f in kept or re.search(r"\.\d+\.java$", f):
            continue
        root = next(r for r in ROOTS if f.startswith(r + "/"))
        excl.append(f[len(root) + 1:])
    block = "\n".join("\t\t\t\t\t\t<exclude>%s</exclude>" % e for e in excl)
    pom = open(POM).read()
    new = re.sub(re.escape(BEGIN) + ".*?" + re.escape(END),
                 lambda m: BEGIN + ("\n" + block + "\n\t\t\t\t\t\t" if block else "") + END, pom, flags=re.S)
    print("%d of %d files compile" % (len(keep), len([f for f in all_files if not re.search(r'\.\d+\.java$', f)])))
    if "--check" in sys.argv:
        sys.exit(0 if new == pom else 1)
    open(POM, "w").write(new)

main()
