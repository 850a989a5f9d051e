// Stand-in for Glide's DataFetcher interface.
package com.bumptech.glide.load.data

interface e_2
