// Stand-in for Glide's GlideExecutor.
package executor

class TaskExecutor
