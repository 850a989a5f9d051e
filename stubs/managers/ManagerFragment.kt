// Stand-ins for Glide's SupportRequestManagerFragment and RequestManagerTreeNode.
package managers

class ManagerFragment

interface TreeNode
