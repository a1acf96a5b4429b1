#!/usr/bin/env python3
"""Quick compile of src/main/java less the pom's exclusion list, outside Maven, to list errors per file.

  python3 .ci/devbuild.py                 compile, print errors, exit 1 on any
  python3 .ci/devbuild.py --auto-exclude  add every failing file to the pom's exclusion list until it builds
Needs target/cp.txt (mvn dependency:build-classpath -Dmdep.outputFile=target/cp.txt) and
target/kc.txt, the class path of org.jetbrains.kotlin:kotlin-compiler-embeddable.
"""
import glob, os, re, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, "src/main/java")
GEN = os.path.join(ROOT, "target/generated-sources/protobuf/java")
OUT = os.path.join(ROOT, "target/dev")
POM = os.path.join(ROOT, "pom.xml")
JDK = sorted(glob.glob("/usr/lib/jvm/temurin-25-jdk-*"))[0]


def excludes():
    text = open(POM).read()
    block = text.split("<!-- BEGIN EXCLUDES -->")[1].split("<!-- END EXCLUDES -->")[0]
    return re.findall(r"<exclude>([^<]+)</exclude>", block)


def write_excludes(paths):
    text = open(POM).read()
    head, rest = text.split("<!-- BEGIN EXCLUDES -->")
    _, tail = rest.split("<!-- END EXCLUDES -->")
    indent = " " * 40
    body = "".join(f"\n{indent}<exclude>{p}</exclude>" for p in sorted(set(paths)))
    open(POM, "w").write(head + "<!-- BEGIN EXCLUDES -->" + body + "\n" + indent + "<!-- END EXCLUDES -->" + tail)


def excluded(rel, pats):
    for p in pats:
        if p.endswith("/**") and rel.startswith(p[:-2]):
            return True
        if rel == p:
            return True
    return False


def sources():
    pats = excludes()
    java, kt = [], []
    for d, _, files in os.walk(SRC):
        for f in files:
            full = os.path.join(d, f)
            rel = os.path.relpath(full, SRC)
            if excluded(rel, pats):
                continue
            if f.endswith(".java"):
                java.append(full)
            elif f.endswith(".kt"):
                kt.append(full)
    for d, _, files in os.walk(GEN):
        java += [os.path.join(d, f) for f in files if f.endswith(".java")]
    return sorted(java), sorted(kt)


def run(cmd, argfile_items, argfile):
    with open(argfile, "w") as f:
        f.write("\n".join(argfile_items))
    return subprocess.run(cmd + ["@" + argfile], stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True).stdout


def compile_once():
    os.makedirs(OUT, exist_ok=True)
    cp = open(os.path.join(ROOT, "target/cp.txt")).read().strip()
    kc = open(os.path.join(ROOT, "target/kc.txt")).read().strip()
    java, kt = sources()
    errors = {}
    ktout = os.path.join(OUT, "kt")
    subprocess.run(["rm", "-rf", ktout, os.path.join(OUT, "classes")])
    if kt:
        log = run([JDK + "/bin/java", "-Xmx6g", "-cp", kc, "org.jetbrains.kotlin.cli.jvm.K2JVMCompiler",
                   "-no-stdlib", "-no-reflect", "-nowarn", "-jvm-target", "24", "-jdk-home", JDK,
                   "-cp", cp, "-d", ktout], kt + java, os.path.join(OUT, "kt.args"))
        open(os.path.join(OUT, "kt.log"), "w").write(log)
        for m in re.finditer(r"^(?:e: (?:file://)?)?([^\s:]+\.(?:kt|java)):(\d+):\d+:? (?:error: )?(.*)$", log, re.M):
            errors.setdefault(os.path.join(ROOT, m.group(1)), []).append(m.group(2) + ": " + m.group(3))
        if errors:
            return errors, "kotlin"
        if "error:" in log or "exception" in log.lower():
            print(log[-3000:])
    log = run([JDK + "/bin/javac", "-J-Xmx6g", "--release", "25", "-nowarn", "-Xmaxerrs", "100000", "-encoding", "UTF-8",
               "-proc:full", "-cp", cp + ":" + ktout, "-d", os.path.join(OUT, "classes")], java, os.path.join(OUT, "javac.args"))
    open(os.path.join(OUT, "javac.log"), "w").write(log)
    for m in re.finditer(r"^(/[^:]+\.java):(\d+): error: (.*)$", log, re.M):
        errors.setdefault(m.group(1), []).append(m.group(2) + ": " + m.group(3))
    return errors, "javac"


def main():
    auto = "--auto-exclude" in sys.argv
    while True:
        errors, stage = compile_once()
        n = sum(len(v) for v in errors.values())
        print(f"{stage}: {len(errors)} files with {n} errors")
        if not errors:
            return 0
        if not auto:
            for f, es in sorted(errors.items()):
                for e in es[:20]:
                    print(f"{os.path.relpath(f, ROOT)}:{e}")
            return 1
        rels = [os.path.relpath(f, SRC) for f in errors if f.startswith(SRC)]
        if not rels:
            for f, es in errors.items():
                print(f, es[:5])
            return 1
        write_excludes(excludes() + rels)


if __name__ == "__main__":
    sys.exit(main())
