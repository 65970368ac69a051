package com.ai.ipu.ts;

/**
 * 时序库操作接口
 */
public interface ITs {
}
