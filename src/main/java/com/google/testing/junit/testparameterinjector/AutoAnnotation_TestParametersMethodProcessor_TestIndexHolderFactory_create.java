/*
 * Carries a constructor parameters index and a method parameters index as an instance of the
 * TestParametersMethodProcessor.TestIndexHolder annotation type. The accessors return the stored
 * ints and toString renders them in annotation syntax. equals and hashCode work on member values,
 * so this class matches any other implementation that holds the same two indexes.
 */
package com.google.testing.junit.testparameterinjector;

final class AutoAnnotation_TestParametersMethodProcessor_TestIndexHolderFactory_create implements TestParametersMethodProcessor.TestIndexHolder {
  private final int constructorParametersIndex;

  private final int methodParametersIndex;

  AutoAnnotation_TestParametersMethodProcessor_TestIndexHolderFactory_create(int constructorParametersIndex, int methodParametersIndex) {
    this.constructorParametersIndex = constructorParametersIndex;
    this.methodParametersIndex = methodParametersIndex;
  }

  @Override
  public Class<? extends TestParametersMethodProcessor.TestIndexHolder> annotationType() {
    return TestParametersMethodProcessor.TestIndexHolder.class;
  }

  @Override
  public int constructorParametersIndex() {
    return constructorParametersIndex;
  }

  @Override
  public int methodParametersIndex() {
    return methodParametersIndex;
  }

  @Override
  public String toString() {
    // Example: indexes 0 and 2 render as TestIndexHolder(constructorParametersIndex=0,
    // methodParametersIndex=2) after the fully qualified prefix.
    return "@com.google.testing.junit.testparameterinjector.TestParametersMethodProcessor.TestIndexHolder("
        + "constructorParametersIndex=" + this.constructorParametersIndex + ", "
        + "methodParametersIndex=" + this.methodParametersIndex
        + ")";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any implementation of the annotation type and compares both indexes through the
    // other object's accessors.
    if (o instanceof TestParametersMethodProcessor.TestIndexHolder) {
      TestParametersMethodProcessor.TestIndexHolder that = (TestParametersMethodProcessor.TestIndexHolder) o;
      return (this.constructorParametersIndex == that.constructorParametersIndex())
           && (this.methodParametersIndex == that.methodParametersIndex());
    }
    return false;
  }

  /**
   * Each int is XORed with its own fixed constant, so two holders with their indexes swapped
   * generally hash differently.
   */
  @Override
  public int hashCode() {
    // Annotation.hashCode contract: the per-member hashes are summed.
    return (0x27ba1152 ^ this.constructorParametersIndex)
        + (0xcd7af199 ^ this.methodParametersIndex);
  }

}
